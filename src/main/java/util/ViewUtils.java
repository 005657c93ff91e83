/*
 * Small stateless helpers for colour and size: reading the theme's accent colour, averaging two
 * ARGB colours, and converting density-independent pixels to whole screen pixels.
 */
package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class ViewUtils {

    /**
     * The theme's accent colour, or -1 when the theme has none.
     */
    public static int getAccentColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = attributes.getColor(0, -1);
        attributes.recycle();
        return color;
    }

    /**
     * Mixes the two colours half and half.
     */
    public static int blendColor(int first, int second) {
        return ColorUtils.blendARGB(first, second, 0.5f);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // applyDimension multiplies by the display density, then rounding gives the nearest pixel:
        // 10 dp at density 2.625 is 26.25, returned as 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

}
