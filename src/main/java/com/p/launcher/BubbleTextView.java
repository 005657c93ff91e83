/*
 * A TextView that shows an app icon above its label, sized by the icon_size dimension times a
 * scale. It keeps the label's real colour apart from the colour it draws, so hiding the label
 * paints it transparent and showing it again restores the stored colour.
 */
package com.p.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrovan.plauncher.R;

/**
 * An app's icon with its label below it.
 */
public class BubbleTextView extends TextView {

    private Drawable mIcon;
    private float mIconScale = 1.0f;
    private int mTextColor;
    private boolean mTextHidden;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextColor = getCurrentTextColor();
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setText(info.title);
        mIcon = info.icon;
        applyIcon();
    }

    /**
     * Draws the icon at its base size times the scale.
     */
    public void updateIconScale(float scale) {
        mIconScale = scale;
        applyIcon();
    }

    private void applyIcon() {
        if (mIcon != null) {
            // Example: an icon_size of 48 px and a scale of 1.5 give a 72 px square.
            int size = (int) (getResources().getDimensionPixelSize(R.dimen.icon_size) * mIconScale);
            // setCompoundDrawables draws a drawable at its bounds, so the bounds must be set
            // first.
            mIcon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, mIcon, null, null);
        }
    }

    public void setShadow(boolean shadow) {
        setShadowLayer(shadow ? 4.0f : 0.0f, 0.0f, shadow ? 2.0f : 0.0f, 0x8A000000);
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        // While the label is hidden, the new colour is only stored, and it appears when the label
        // shows again.
        super.setTextColor(mTextHidden ? Color.TRANSPARENT : color);
    }

    /**
     * Hidden text keeps its colour for when it shows again.
     */
    public void setTextVisibility(boolean visible) {
        mTextHidden = !visible;
        super.setTextColor(visible ? mTextColor : Color.TRANSPARENT);
    }

}
