/*
 * Reads total and available device memory from ActivityManager into one shared MemoryInfo object.
 * Each getter refills that object first and then returns one of its fields, so a result reflects
 * the moment of its own call rather than any earlier update.
 */
package util;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

/**
 * The device's memory figures, from ActivityManager.
 */
public final class MemoryUtils {

    private static final ActivityManager.MemoryInfo sMemoryInfo = new ActivityManager.MemoryInfo();

    public static void updateMemoryInfo(Context context) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(sMemoryInfo);
    }

    /**
     * Reads the figures itself, through the process's application, so it needs no earlier call.
     */
    public static long getTotalMemory() {
        updateMemoryInfo(ActivityThread.currentApplication());
        return sMemoryInfo.totalMem;
    }

    public static long getAvailableMemory(Context context) {
        updateMemoryInfo(context);
        return sMemoryInfo.availMem;
    }

}
