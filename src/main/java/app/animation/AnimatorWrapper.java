/*
 * Exposes a float ValueAnimator through a small public API, where each method forwards to the
 * animator inside its AnimatorImpl. Update callbacks are paired with this wrapper in a
 * CallbackListener and adapted to the platform listener. Callers therefore receive the wrapper,
 * never the raw animator.
 */
package app.animation;

import android.view.animation.Interpolator;

public final class AnimatorWrapper {
    
    private final AnimatorImpl delegate;
    
    AnimatorWrapper(AnimatorImpl animator) {
        delegate = animator;
    }
    
    public void cancel() {
        delegate.animator.cancel();
    }
    
    public float getValue() {
        // The cast to Float matches the values stored by setValues, which hands the animator float
        // values.
        return (Float) delegate.animator.getAnimatedValue();
    }
    
    public void setDuration(int duration) {
        // The int is widened to the long milliseconds ValueAnimator expects.
        delegate.animator.setDuration(duration);
    }
    
    public void setValues(float start, float end) {
        delegate.animator.setFloatValues(start, end);
    }
    
    public void setInterpolator(Interpolator interpolator) {
        delegate.animator.setInterpolator(interpolator);
    }
    
    public interface AnimatorCallback {
        void onUpdate(AnimatorWrapper animator);
    }
    
    // Carries the callback together with the wrapper it reports updates for.
    static final class CallbackListener {
        final AnimatorCallback callback;
        final AnimatorWrapper wrapper;
        
        CallbackListener(AnimatorCallback callback, AnimatorWrapper wrapper) {
            this.callback = callback;
            this.wrapper = wrapper;
        }
    }
    
    public void addUpdateListener(AnimatorCallback callback) {
        // Each call attaches one more listener, and listeners added earlier stay attached, so
        // adding the same callback twice runs it twice per frame.
        CallbackListener listener = new CallbackListener(callback, this);
        delegate.animator.addUpdateListener(new UpdateListenerAdapter(listener));
    }
    
    public void start() {
        delegate.animator.start();
    }
    
}
