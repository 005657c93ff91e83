/*
 * Builds a fresh DeviceProfile on each call from the given context's resources.
 */
package com.p.launcher;

import android.content.Context;

/**
 * Gives the device profile of the current configuration.
 */
public class InvariantDeviceProfile {

    public DeviceProfile getDeviceProfile(Context context) {
        return new DeviceProfile(context);
    }

}
