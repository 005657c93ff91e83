/*
 * Runs one of the app's background jobs, chosen by the id it is given along with the memory card
 * view; only id 4 does anything, and any other id returns at once.
 */
package androidx.core.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.welrovan.sidebar.view.StorageMemoryView;

/**
 * The app's own background job, picked by id. Id 4 frees memory for the storage and memory card:
 * it stops the background processes of the other installed apps, then reads the memory again.
 */
public final class BackgroundTask implements Runnable {

    private final StorageMemoryView view;
    private final int id;

    public BackgroundTask(StorageMemoryView view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 4) {
            Context context = view.getContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                // Skips the app's own package so that it does not stop itself.
                if (!app.packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(app.packageName);
                }
            }
            // Called after the loop, so the card's new memory reading includes whatever the
            // stopped processes freed.
            StorageMemoryView.refreshMemory(view);
        }
    }

}
