package app.animation;

import android.view.animation.Interpolator;

public final class AnimatorWrapper {
    
    /**
     * This is always an AnimatorImpl, since the only constructor takes one and the field is final,
     * so the casts below cannot fail.
     */
    private final AnimatorBase delegate;
    
    AnimatorWrapper(AnimatorImpl animator) {
        delegate = animator;
    }
    
    /**
     * These types declare nothing; they only give the delegate and the adapter's listener field a
     * type.
     */
    abstract static class AnimatorBase {
        interface UpdateListener {}
    }
    
    public void cancel() {
        ((AnimatorImpl) delegate).animator.cancel();
    }
    
    public float getValue() {
        // The cast assumes float values, as set through setValues.
        return (Float) ((AnimatorImpl) delegate).animator.getAnimatedValue();
    }
    
    /**
     * The duration is in milliseconds.
     */
    public void setDuration(int duration) {
        ((AnimatorImpl) delegate).animator.setDuration(duration);
    }
    
    public void setValues(float start, float end) {
        ((AnimatorImpl) delegate).animator.setFloatValues(start, end);
    }
    
    public void setInterpolator(Interpolator interpolator) {
        ((AnimatorImpl) delegate).animator.setInterpolator(interpolator);
    }
    
    public interface AnimatorCallback {
        void onUpdate(AnimatorWrapper animator);
    }
    
    // Carries the callback together with the wrapper it reports updates for.
    static final class CallbackListener implements AnimatorBase.UpdateListener {
        final AnimatorCallback callback;
        final AnimatorWrapper wrapper;
        
        CallbackListener(AnimatorCallback callback, AnimatorWrapper wrapper) {
            this.callback = callback;
            this.wrapper = wrapper;
        }
    }
    
    /**
     * Every call adds another listener. The callback receives this wrapper, not the raw
     * ValueAnimator.
     */
    public void addUpdateListener(AnimatorCallback callback) {
        CallbackListener listener = new CallbackListener(callback, this);
        ((AnimatorImpl) delegate).animator.addUpdateListener(new UpdateListenerAdapter(listener));
    }
    
    public void start() {
        ((AnimatorImpl) delegate).animator.start();
    }
    
}
