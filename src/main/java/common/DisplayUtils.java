/*
 * Small helpers that convert dp to pixels and start an activity without crashing when nothing
 * handles the intent.
 */
package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import util.ViewUtils;

public final class DisplayUtils {

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return ViewUtils.dpToPx(dp, metrics);
    }

    /**
     * Starts the activity; false when nothing takes the intent.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}
