/*
 * Answers the data binding runtime's lookups for a single layout: only
 * sidebar_storage_memory_layout gets a binding, and every other lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.welrovan.plauncher.R;

import databinding.StorageMemoryBinding;

/**
 * Maps the app's bound layout to its binding. DataBindingUtil loads this class by name; the
 * Android Gradle plugin would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gives null, so binding that layout yields no binding object.
        return layoutId == R.layout.sidebar_storage_memory_layout ? new StorageMemoryBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout is looked up by tag here, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

}
