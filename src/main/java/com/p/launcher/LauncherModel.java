/*
 * Builds the list of launchable apps for the current user when constructed, storing each app's
 * label and badged icon in mBgAllAppsList.
 */
package com.p.launcher;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import app.compat.CompatUtils;

/**
 * The launcher's data: the installed launchable apps, loaded when the model is made.
 */
public class LauncherModel {

    public final AllAppsList mBgAllAppsList = new AllAppsList();

    LauncherModel(Context context) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        for (LauncherActivityInfo info : CompatUtils.getAppActivities(launcherApps, Process.myUserHandle())) {
            // A density of 0 asks for the icon at the default density.
            mBgAllAppsList.data.add(new AppInfo(info.getLabel(), info.getBadgedIcon(0)));
        }
    }

}
