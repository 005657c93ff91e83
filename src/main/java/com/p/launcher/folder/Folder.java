/*
 * A vertical layout for an open folder; its header and item list are found after inflation. It
 * listens for drags on itself: entering hides the item list from accessibility and tells the
 * launcher's FolderController, and leaving tells the controller too. disableAccessibleDrag undoes
 * the hiding.
 */
package com.p.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

/**
 * An open folder: its title above the list of its items. Drags that enter or leave it go to the
 * launcher's FolderController.
 */
public class Folder extends LinearLayout implements View.OnDragListener {

    private View mHeader;
    private RecyclerView mItemsRecyclerView;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnDragListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findViewById(R.id.folder_name);
        // Both stay null until inflation finishes, so the getters answer null before then.
        mItemsRecyclerView = findViewById(R.id.folder_expand_rv);
    }

    public View getHeader() {
        return mHeader;
    }

    public RecyclerView getItemsRecyclerView() {
        return mItemsRecyclerView;
    }

    /**
     * Makes the items reachable by accessibility services again, after a drag over the folder hid
     * them.
     */
    public void disableAccessibleDrag() {
        mItemsRecyclerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // The folder's context must be the Launcher activity itself; the launcher inflates it with
        // its own layout inflater, which gives it that context.
        FolderController controller = ((Launcher) getContext()).mFolderController;
        if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
            // Hides the items and all their descendants from accessibility services while a drag
            // is over the folder.
            mItemsRecyclerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            controller.onDragEnter(this);
        } else if (event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
            controller.onDragExit(this);
        }
        // True for ACTION_DRAG_STARTED too, so that the folder receives the events that follow.
        return true;
    }

}
