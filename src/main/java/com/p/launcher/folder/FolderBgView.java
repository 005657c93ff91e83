/*
 * A frame layout behind an open folder that holds a help text; its container and text are found
 * after inflation. showHelpForEdit fades the text in or out and keeps at most one animator at a
 * time. The container's height can be set so that the text sits at its bottom.
 */
package com.p.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welrovan.plauncher.R;

import app.animation.AnimatorFactory;
import app.animation.AnimatorWrapper;

/**
 * The full-screen background behind an open folder, with a help text that shows while a drag is
 * over the folder.
 */
public class FolderBgView extends FrameLayout {

    private LinearLayout mHelpTextContainer;
    private View mHelpText;
    private AnimatorWrapper mHelpAnimator;

    public FolderBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHelpTextContainer = findViewById(R.id.help_text_container);
        mHelpText = findViewById(R.id.help_text);
    }

    /**
     * Shows or hides the help text, fading over duration milliseconds when animate is set.
     */
    public void showHelpForEdit(int duration, boolean show, boolean animate) {
        if (mHelpAnimator != null) {
            // Stops any fade still running, so two animators never set the alpha at the same time.
            mHelpAnimator.cancel();
        }
        float alpha = show ? 1.0f : 0.0f;
        // Without animation, the alpha jumps straight to the end value.
        if (!animate) {
            mHelpText.setAlpha(alpha);
            return;
        }
        mHelpAnimator = AnimatorFactory.create();
        // Starts from the text's current alpha, so a fade reversed midway carries on from where it
        // stopped.
        mHelpAnimator.setValues(mHelpText.getAlpha(), alpha);
        mHelpAnimator.setDuration(duration);
        mHelpAnimator.addUpdateListener(animator -> mHelpText.setAlpha(animator.getValue()));
        mHelpAnimator.start();
    }

    /**
     * Gives the help text's container the given height, with the text at its bottom.
     */
    public void setHelpTextContainerHeightAndGravity(int height) {
        mHelpTextContainer.getLayoutParams().height = height;
        mHelpTextContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The new height takes effect only on the next layout pass, which this call requests.
        mHelpTextContainer.requestLayout();
    }

}
