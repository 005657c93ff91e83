/*
 * Keeps one process-wide instance that holds the device profile source and the app model, created
 * on the first getInstance call.
 */
package com.p.launcher;

import android.content.Context;

/**
 * The launcher's state, one per process: the device profile and the model of the installed apps.
 */
public class LauncherAppState {

    private static LauncherAppState sInstance;

    private final InvariantDeviceProfile mInvariantDeviceProfile = new InvariantDeviceProfile();
    private final LauncherModel mModel;

    private LauncherAppState(Context context) {
        mModel = new LauncherModel(context);
    }

    /**
     * synchronized, so two threads calling at the same moment cannot create two instances. The
     * application context is kept so that no activity is held, and the model reads the app list at
     * that point.
     */
    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public LauncherModel getModel() {
        return mModel;
    }

}
