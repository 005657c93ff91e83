/*
 * Provides one process-wide wallpaper controller, created lazily under a lock and chosen by API
 * level. ExtendedWallpaperController is used when ApiLevel.isRecent() is true, otherwise this base
 * class. The manager always comes from the application context, so the controller does not hold
 * the caller's context.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import util.ApiLevel;

public class WallpaperController {

    private static final Object lock = new Object();

    private static WallpaperController instance;
    protected WallpaperManager manager;

    public WallpaperController(Context context) {
        manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public static WallpaperController getInstance(Context context) {
        // The lock ensures concurrent first calls build only one instance; later calls return that
        // instance whatever context they pass.
        synchronized (lock) {
            if (instance == null)
                instance = ApiLevel.isRecent() ?
                        new ExtendedWallpaperController(context.getApplicationContext()) :
                        new WallpaperController(context.getApplicationContext());
            return instance;
        }
    }

    public void applyStream(ByteArrayInputStream data, int flags) throws IOException {
        manager.setStream(data);
    }

}
