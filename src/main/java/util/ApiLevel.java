/*
 * Reports whether the running platform's SDK_INT reaches the Android N level.
 */
package util;

import android.os.Build;

public final class ApiLevel {

    /**
     * API 24 and up.
     */
    public static boolean isRecent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

}
