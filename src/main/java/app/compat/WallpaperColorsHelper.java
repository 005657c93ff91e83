/*
 * Asks WallpaperManager for the colors of the system (home screen) wallpaper.
 */
package app.compat;

import android.app.WallpaperManager;

public final class WallpaperColorsHelper {
    
    public static void requestColors(WallpaperManager wallpaperManager) {
        wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
    
}
