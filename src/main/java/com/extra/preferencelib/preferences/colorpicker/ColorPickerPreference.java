/*
 * Holds a colour and edits it in a dialog built in code: a swatch, an optional hex field and an
 * optional alpha slider. The dialog works on its own copy of the colour, and only OK, once the
 * change listener agrees, writes it back. The two enable flags are read each time the dialog
 * opens.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;

/**
 * A colour preference whose dialog shows the colour, and when enabled its hex value and an alpha
 * slider.
 */
public class ColorPickerPreference extends Preference {

    private boolean mAlphaSliderEnabled;
    private boolean mHexValueEnabled;
    private int mColor;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public void setAlphaSliderEnabled(boolean enabled) {
        mAlphaSliderEnabled = enabled;
    }

    public void setHexValueEnabled(boolean enabled) {
        mHexValueEnabled = enabled;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * OK hands the dialog's colour to the change listener. A hex value that does not parse leaves
     * the dialog's colour as it is.
     */
    public void showDialog() {
        Context context = getContext();
        // A one-element array, so the lambdas below can change the working colour; Java requires
        // the local variables they capture to stay unchanged.
        int[] color = {mColor};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ColorPickerSwatch preview = new ColorPickerSwatch(context, null);
        preview.setColor(mColor);
        layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density));
        // The field is built even when hidden, because the slider writes into it; it is read back
        // on OK only when it is shown.
        EditText hex = new EditText(context);
        // Eight hex digits with alpha first: 0xFF336699 shows as #FF336699.
        hex.setText(String.format("#%08X", mColor));
        if (mHexValueEnabled) {
            layout.addView(hex);
        }
        if (mAlphaSliderEnabled) {
            SeekBar alpha = new SeekBar(context);
            alpha.setMax(255);
            alpha.setProgress(Color.alpha(mColor));
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Replaces the alpha byte and keeps red, green and blue: 0xFF336699 with
                    // progress 128 becomes 0x80336699.
                    color[0] = (color[0] & 0xFFFFFF) | (progress << 24);
                    preview.setColor(color[0]);
                    hex.setText(String.format("#%08X", color[0]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(alpha);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mHexValueEnabled) {
                        try {
                            // The hex text wins over the slider's value here. Since the slider
                            // keeps the text in step, the two differ only after the user types.
                            // Color.parseColor takes #RRGGBB or #AARRGGBB.
                            color[0] = Color.parseColor(hex.getText().toString());
                        } catch (RuntimeException e) {
                            // Not a colour: the dialog's colour stays.
                        }
                    }
                    // mColor changes only when the listener returns true; Cancel leaves it
                    // untouched.
                    if (callChangeListener(color[0])) {
                        mColor = color[0];
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

}
