/*
 * Static pass-throughs to single platform calls: loading a themed drawable, listing launcher
 * activities for a user, setting a job's network rule, clearing an outline's alpha, whitening the
 * navigation bar and checking for Wi-Fi transport.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.NetworkCapabilities;
import android.os.UserHandle;
import android.view.Window;

import com.welrovan.plauncher.R;

import java.util.List;

public final class CompatUtils {
    
    public static Drawable getSeekBackDrawable(Resources resources, Resources.Theme theme) {
        // Passing the theme lets theme attributes referenced by the drawable resolve against it.
        return resources.getDrawable(R.drawable.seek_back, theme);
    }
    
    public static List<LauncherActivityInfo> getAppActivities(LauncherApps launcherApps, UserHandle user) {
        // A null package name asks LauncherApps for launchable activities across all packages of
        // the given user.
        return launcherApps.getActivityList(null, user);
    }
    
    public static void requireUnmetered(JobInfo.Builder builder) {
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
    }
    
    public static void makeTransparent(Outline outline) {
        // Alpha 0 makes any shadow cast from this outline fully transparent.
        outline.setAlpha(0.0f);
    }
    
    public static void whiteNavigationBar(Window window) {
        window.setNavigationBarColor(Color.WHITE);
    }
    
    public static boolean hasWifiTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
    
}
