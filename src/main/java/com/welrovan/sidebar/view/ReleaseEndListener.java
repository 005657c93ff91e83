/*
 * Listens for the end of the memory bar's drain animation on the given card. It clears the card's
 * running flag and decides whether to call animateRelease now.
 */
package com.welrovan.sidebar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of the drain the bar fills again, unless refreshMemory is still reading: then
 * refreshMemory fills it when it is done.
 */
final class ReleaseEndListener extends AnimatorListenerAdapter {

    private final StorageMemoryView view;

    ReleaseEndListener(StorageMemoryView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.running = false;
        if (!view.updating) {
            view.animateRelease();
        }
    }

}
