/*
 * Maps each animation frame's value, a fraction from 0 to 1, onto the memory bar's level from 0 to
 * 10000.
 */
package com.welrovan.sidebar.view;

import android.animation.ValueAnimator;

/**
 * Sets the memory bar's level from the animated fraction while the bar drains.
 */
final class LevelUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final StorageMemoryView view;

    LevelUpdateListener(StorageMemoryView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: 0.25 gives level 2500; the int cast drops any fraction.
        view.secondaryProgress.setLevel((int) ((Float) animation.getAnimatedValue() * 10000.0f));
    }

}
