/*
 * Shared test helpers: building PNG bytes of coloured bands to feed wallpaper and image code, and
 * advancing the paused main looper so animations and posted work run.
 */
package com.p.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

public final class Fixtures {

    /**
     * PNG bytes of a picture of vertical bands in the given colours, each bandWidth wide.
     */
    public static byte[] png(int bandWidth, int height, int... colors) {
        // The width grows with the colour count: bandWidth 4 with three colours gives a picture 12
        // pixels wide, with band i covering x from 4i to 4i+4.
        Bitmap picture = Bitmap.createBitmap(bandWidth * colors.length, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * bandWidth, 0, (i + 1) * bandWidth, height, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs the main looper for the given time.
     */
    public static void idle(long millis) {
        // Advances the looper's clock by that span and runs every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
