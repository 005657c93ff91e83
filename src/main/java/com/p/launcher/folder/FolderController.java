/*
 * Shows a full-screen background view in the drag layer while a folder is open, and runs the
 * folder's drag-enter and drag-exit visuals. The attach and detach methods return fade animators
 * without starting them, so the caller must start them. The background is filled with a bitmap
 * from PageWallpaper for the current workspace page. onDragEnter and onDragExit fade the folder
 * header out and back in, and toggle help text on the same background view. The help text position
 * is measured on the first drag enter and then reused.
 */
package com.p.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.plauncher.R;
import com.p.launcher.Launcher;
import com.p.launcher.Utilities;
import com.p.launcher.Workspace;
import com.p.launcher.dragndrop.DragLayer;

import q3.PageWallpaper;

public final class FolderController {
    private Launcher mLauncher;
    private DragLayer mDragLayer;
    /**
     * Read once in the constructor and used only as the duration of the header fades in
     * onDragEnter and onDragExit.
     */
    private int mStateTransitionDuration;
    /**
     * Cached height in pixels for the help text container; zero means it has not been measured
     * yet, so onDragEnter computes it only on its first run.
     */
    private int mHelpTextContainerHeight;

    /**
     * A single view created in the constructor and moved in and out of the drag layer each time a
     * folder opens or closes.
     */
    FolderBgView mFolderBgView;

    public FolderController(Launcher launcher) {
        mLauncher = launcher;
        mDragLayer = mLauncher.getDragLayer();
        mFolderBgView = (FolderBgView) (View.inflate(mLauncher, R.layout.user_folder_bg, null));
        mStateTransitionDuration = mLauncher.getResources().getInteger(R.integer.config_folderEditTransitionDuration);
    }

    /**
     * Returns an alpha animator from 0 to 1 with no duration set and not started; it returns null
     * when there is no background view.
     */
    public final ObjectAnimator attachFolderToDragLayer(Folder folder) {
        ObjectAnimator objectAnimator = null;
        if (mFolderBgView != null) {
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A View can have only one parent, and addView throws if it is still attached, for
            // example when an earlier fade-out has not reached its end listener.
            if (mFolderBgView.getParent() != null) {
                ((ViewGroup) mFolderBgView.getParent()).removeView(mFolderBgView);
            }
            mDragLayer.addView(mFolderBgView, lp);
            Workspace workspace = mLauncher.mWorkspace;

            // Fallback values used when the workspace is not available yet: page 0 of 3.
            int screen = 0;
            int screenCount = 3;
            if (workspace != null) {
                screen = workspace.getCurrentPage();
                screenCount = workspace.getChildCount();
            }
            // The bitmap is rebuilt on every attach, so the background matches whichever page is
            // current when the folder opens.
            Bitmap workspaceBitmap = PageWallpaper.createBitmap(mLauncher, screen, screenCount);
            BitmapDrawable bg = new BitmapDrawable(mLauncher.getResources(), workspaceBitmap);
            mFolderBgView.setBackground(bg);
            mFolderBgView.showHelpForEdit(0, false, false);
            objectAnimator = ObjectAnimator.ofFloat(mFolderBgView, View.ALPHA.getName(), new float[]{0.0f, 1.0f});
        } else if (folder != null) {
            // With no background view, the folder is only raised above its siblings, and null is
            // returned.
            folder.bringToFront();
        }
        return objectAnimator;
    }

    /**
     * Returns an unstarted fade from 1 to 0; the view is removed only in onAnimationEnd, so it
     * stays attached until the animator is run or the next attach removes it.
     */
    public final ObjectAnimator detachFolderFromDragLayer() {
        if (mFolderBgView != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFolderBgView, View.ALPHA.getName(), new float[]{1.0f, 0.0f});
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override

                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    DragLayer dragLayer = (DragLayer) mFolderBgView.getParent();
                    if (dragLayer != null) {
                        dragLayer.removeView(mFolderBgView);
                    }
                }
            });
            mFolderBgView.showHelpForEdit(0, false, false);
            return objectAnimator;
        }
        return null;
    }

    /**
     * Removes the background view synchronously instead of waiting for an animation to end.
     */
    public final void detachFolderFromDragLayerImmediate() {
        if (mFolderBgView != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFolderBgView, View.ALPHA.getName(), new float[]{1.0f, 0.0f});
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    DragLayer dragLayer = (DragLayer) mFolderBgView.getParent();
                    if (dragLayer != null) {
                        dragLayer.removeView(mFolderBgView);
                    }
                }
            });
            // Alpha is set to 0 before removal, so the view is already transparent when it is next
            // added, before its fade-in runs.
            mFolderBgView.setAlpha(0.0f);
            mFolderBgView.showHelpForEdit(0, false, false);
            DragLayer dragLayer = (DragLayer) mFolderBgView.getParent();
            if (dragLayer != null) {
                dragLayer.removeView(mFolderBgView);
            }
        }
    }

    /**
     * Does nothing at all if the folder has no header, including the help text.
     */
    public final void onDragEnter(Folder folder) {
        View header = folder.getHeader();
        if (header == null) {
            return;
        }

        if (mFolderBgView != null) {
            mFolderBgView.showHelpForEdit(300, true, true); // show help text
        }

        // Example: folder top at y=400 in the drag layer, header height 120, margin 24 gives 400 +
        // 120 - 24 = 496.
        if (mHelpTextContainerHeight <= 0) {
            int[] layoutXY = new int[2];
            Utilities.getDescendantCoordRelativeToAncestor(folder, mDragLayer, layoutXY, false);
            int diff = mLauncher.getResources().getDimensionPixelSize(R.dimen.open_folder_edit_help_text_margin_from_folder_content);
            mHelpTextContainerHeight = layoutXY[1] + folder.getHeader().getHeight() - diff;

            if (mFolderBgView != null) {
                mFolderBgView.setHelpTextContainerHeightAndGravity(mHelpTextContainerHeight);
            }
        }
        // Hide the folder header
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(header, View.ALPHA.getName(), new float[]{1.0f, 0.0f});
        objectAnimator.setDuration(mStateTransitionDuration);
        // Setting VISIBLE on start makes the fade visible even if an earlier enter left the header
        // INVISIBLE; INVISIBLE at the end keeps its layout space, so the content below does not
        // shift.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                header.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                header.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    /**
     * Reverses onDragEnter but does not reset mHelpTextContainerHeight, so later drag enters reuse
     * the first measurement.
     */
    public final void onDragExit(Folder folder) {
        View header = folder.getHeader();
        if (header == null) {
            return;
        }

        if (mFolderBgView != null) {
            mFolderBgView.showHelpForEdit(300, false, true); // hide help text
        }

        // Show the folder header
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(header, View.ALPHA.getName(), new float[]{0.0f, 1.0f});
        objectAnimator.setDuration(mStateTransitionDuration);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                header.setAlpha(1.0f);
                header.setVisibility(View.VISIBLE);
                // The call is posted to the recycler view, so disableAccessibleDrag runs in a
                // later message-queue pass, after this callback returns.
                folder.getItemsRecyclerView().post(folder::disableAccessibleDrag);            }

            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                header.setAlpha(1.0f);
                header.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }
}
