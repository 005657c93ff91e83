package app.animation;

import android.animation.ValueAnimator;

final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    
    final AnimatorWrapper.AnimatorBase.UpdateListener listener;
    
    UpdateListenerAdapter(AnimatorWrapper.CallbackListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast holds because the only constructor accepts a CallbackListener.
        AnimatorWrapper.CallbackListener updateListener = (AnimatorWrapper.CallbackListener) listener;
        updateListener.callback.onUpdate(updateListener.wrapper);
    }
    
}
