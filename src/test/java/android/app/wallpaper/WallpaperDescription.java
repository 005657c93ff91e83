package android.app.wallpaper;

/**
 * Robolectric's WallpaperManager shadow names this class, which SDK 35 lacks.
 */
public class WallpaperDescription {
}
