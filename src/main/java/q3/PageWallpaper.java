/*
 * Draws the home wallpaper into a bitmap the size of the screen, placed as it would sit behind a
 * given workspace page, for use behind an open folder.
 */
package q3;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.p.launcher.Launcher;

/**
 * Makes the picture that lies behind an open folder.
 */
public final class PageWallpaper {

    /**
     * Returns a screen-sized bitmap of the home wallpaper as it lies behind the given page: scaled
     * to fill the screen, and scrolled by page / (pageCount - 1) of the width beyond the screen,
     * or to the middle for a single page. Without a wallpaper it is one plain colour.
     */
    public static Bitmap createBitmap(Launcher launcher, int page, int pageCount) {
        DisplayMetrics metrics = launcher.getResources().getDisplayMetrics();
        Bitmap result = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Bitmap wallpaper = null;
        // try-with-resources closes the descriptor after decoding. A missing file, an unreadable
        // one or a refused read all leave wallpaper null.
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(launcher).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            if (file != null) {
                wallpaper = BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
            }
        } catch (Exception e) {
            // An unreadable wallpaper gives the plain colour.
        }
        if (wallpaper == null) {
            canvas.drawColor(Color.DKGRAY);
            return result;
        }
        // The larger ratio makes the picture cover the screen in both directions and crops the
        // overflow.
        float scale = Math.max((float) metrics.widthPixels / wallpaper.getWidth(),
                (float) metrics.heightPixels / wallpaper.getHeight());
        float beyond = wallpaper.getWidth() * scale - metrics.widthPixels;
        float offset = pageCount > 1 ? (float) page / (pageCount - 1) : 0.5f;
        // Example: a 1080 by 1920 screen and a 2160 by 1920 wallpaper give a scale of 1 and 1080
        // px beyond the screen. Page 1 of 3 gives an offset of 0.5, so the picture moves 540 px
        // left and is centred vertically.
        canvas.translate(-beyond * offset, (metrics.heightPixels - wallpaper.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(wallpaper, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

}
