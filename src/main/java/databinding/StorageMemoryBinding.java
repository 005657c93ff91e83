/*
 * The binding object for the storage and memory card layout: it finds each view by id once, in the
 * constructor, and keeps it in a final field. With no variables to bind, every binding callback
 * does nothing or answers false.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of sidebar_storage_memory_layout: its views by id. The layout binds no variables.
 */
public class StorageMemoryBinding extends ViewDataBinding {

    public final View storageHeader;
    public final ImageView storageProgress;
    public final TextView storageUsedText;
    public final TextView storageTotalText;
    public final View cleanButton;
    public final ImageView memoryProgress;
    public final TextView memoryUsedText;
    public final TextView memoryTotalText;

    public StorageMemoryBinding(Object bindingComponent, View root) {
        // 0 means the binding watches no observable fields.
        super(bindingComponent, root, 0);
        storageHeader = root.findViewById(R.id.storage_header);
        storageProgress = root.findViewById(R.id.storage_progress);
        storageUsedText = root.findViewById(R.id.storage_used_text);
        storageTotalText = root.findViewById(R.id.storage_total_text);
        cleanButton = root.findViewById(R.id.clean_button);
        memoryProgress = root.findViewById(R.id.memory_progress);
        memoryUsedText = root.findViewById(R.id.memory_used_text);
        // An id missing from the layout leaves its field null.
        memoryTotalText = root.findViewById(R.id.memory_total_text);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False tells the runtime that no variable id is known here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no variable can change.
        return false;
    }

}
