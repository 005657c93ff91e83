/*
 * A plain view that shows a single colour as its background and fades to 30% opacity while
 * disabled.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one colour, dimmed while disabled.
 */
public class ColorPickerSwatch extends View {

    public ColorPickerSwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.3f);
    }

}
