/*
 * Hands out animators: create builds a fresh AnimatorImpl, which brings its own new ValueAnimator,
 * and wraps it in an AnimatorWrapper for callers outside the package.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimatorFactory {
    static final Object lock;
    
    static {
        new LinearInterpolator();
        new DecelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        
        lock = new Object() {};
    }
    
    public static AnimatorWrapper create() {
        return new AnimatorWrapper(new AnimatorImpl());
    }
    
}
