/*
 * Adapts the platform update listener to AnimatorCallback: on every frame update it calls the
 * stored callback with the stored wrapper, not the ValueAnimator argument.
 */
package app.animation;

import android.animation.ValueAnimator;

final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    
    final AnimatorWrapper.CallbackListener listener;
    
    UpdateListenerAdapter(AnimatorWrapper.CallbackListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        listener.callback.onUpdate(listener.wrapper);
    }
    
}
