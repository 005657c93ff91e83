/*
 * Sets the system wallpaper from a stream of image data, using the call that also takes a flags
 * mask naming which screens to change.
 */
package app.wallpaper;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The controller for API 24 and up, which can set the wallpaper of chosen screens only.
 */
public class ExtendedWallpaperController extends WallpaperController {

    public ExtendedWallpaperController(Context context) {
        super(context);
    }

    /**
     * Sets the wallpaper for the screens in flags, such as WallpaperManager.FLAG_SYSTEM.
     */
    @Override
    public void applyStream(ByteArrayInputStream data, int flags) throws IOException {
        // A null crop hint uses the whole image, and true allows the wallpaper to be backed up.
        manager.setStream(data, null, true, flags);
    }

}
