/*
 * Holds one ValueAnimator per instance, created in the constructor and driven by AnimatorWrapper
 * through the package-visible field.
 */
package app.animation;

import android.animation.ValueAnimator;

final class AnimatorImpl {

    final ValueAnimator animator;

    AnimatorImpl() {
        animator = new ValueAnimator();
    }

}
