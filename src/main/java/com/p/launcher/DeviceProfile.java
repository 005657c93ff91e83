/*
 * Reads the pixel sizes of icon labels on the desktop and in the app drawer from the given
 * context's resources, once, when the profile is made.
 */
package com.p.launcher;

import android.content.Context;

import com.welrovan.plauncher.R;

/**
 * Sizes of the launcher's icons: the base label sizes of the desktop and of the app drawer.
 */
public class DeviceProfile {

    public final int iconTextSizePx;
    public final int allAppsIconTextSizePx;

    DeviceProfile(Context context) {
        iconTextSizePx = context.getResources().getDimensionPixelSize(R.dimen.icon_text_size);
        allAppsIconTextSizePx = context.getResources().getDimensionPixelSize(R.dimen.all_apps_icon_text_size);
    }

}
