/*
 * The home activity. On create it finds the drag layer, the workspace and the two sidebar cards in
 * its layout, and wires up the folder icon. At most one folder is open at a time, and it is added
 * to the drag layer together with a background that FolderController supplies and animates. The
 * storage card gets a full refresh on the first resume and only refreshIfChanged after that; the
 * memory card refreshes its usage on every resume and cancels its scan on pause.
 */
package com.p.launcher;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;

import com.p.launcher.dragndrop.DragLayer;
import com.p.launcher.folder.Folder;
import com.p.launcher.folder.FolderController;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageMemoryView;

/**
 * The home screen: a workspace page with the storage and memory cards and one folder icon. A tap
 * on the icon opens the folder over a faded-in background; Back, or leaving, closes it.
 */
public class Launcher extends Activity implements ActivityContext {

    public Workspace mWorkspace;
    public FolderController mFolderController;
    private DragLayer mDragLayer;
    private Folder mOpenFolder;
    private StorageManageView mStorageCard;
    private StorageMemoryView mStorageMemoryCard;
    private boolean mCardsRefreshed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mStorageCard = findViewById(R.id.storage_card);
        mStorageMemoryCard = findViewById(R.id.storage_memory_card);
        mFolderController = new FolderController(this);
        findViewById(R.id.folder_icon).setOnClickListener(v -> openFolder());
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    private void openFolder() {
        // A second tap while a folder is open does nothing.
        if (mOpenFolder != null) {
            return;
        }
        mOpenFolder = (Folder) getLayoutInflater().inflate(R.layout.user_folder, mDragLayer, false);
        // The background goes in first, so that the folder lies above it.
        ObjectAnimator fadeIn = mFolderController.attachFolderToDragLayer(mOpenFolder);
        mDragLayer.addView(mOpenFolder);
        fadeIn.start();
    }

    @Override
    public void onBackPressed() {
        // With no folder open, Back does nothing, because the default handling is never called.
        if (mOpenFolder != null) {
            ObjectAnimator fadeOut = mFolderController.detachFolderFromDragLayer();
            mDragLayer.removeView(mOpenFolder);
            mOpenFolder = null;
            fadeOut.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag never goes back to false, so every later resume takes only refreshIfChanged.
        if (mCardsRefreshed) {
            mStorageCard.refreshIfChanged();
        } else {
            mStorageCard.refresh();
            mCardsRefreshed = true;
        }
        mStorageMemoryCard.refreshUsage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStorageMemoryCard.cancelScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mOpenFolder != null) {
            // No fade when leaving: the folder is removed at once, before the screen is seen
            // again.
            mFolderController.detachFolderFromDragLayerImmediate();
            mDragLayer.removeView(mOpenFolder);
            mOpenFolder = null;
        }
    }

}
