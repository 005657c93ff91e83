/*
 * Checks helpers of the app package under Robolectric with native graphics, so encoded pictures
 * decode to real pixels. Wallpaper controllers are fed small single-colour PNGs and judged by the
 * first pixel of the file stored for a screen. Compat helpers are checked against the framework
 * objects they change. The animator wrapper is driven by advancing the main looper's clock.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.NetworkCapabilities;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.view.animation.LinearInterpolator;

import com.p.launcher.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.animation.AnimatorFactory;
import app.animation.AnimatorWrapper;
import app.compat.CompatUtils;
import app.compat.MiscCompat;
import app.wallpaper.ExtendedWallpaperController;
import app.wallpaper.WallpaperController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHelpersTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final WallpaperManager wallpapers = WallpaperManager.getInstance(app);

    /**
     * A 4 by 4 PNG of one colour, made as a single band of width 4 by Fixtures.png.
     */
    private static ByteArrayInputStream picture(int color) {
        return new ByteArrayInputStream(Fixtures.png(4, 4, color));
    }

    /**
     * Decodes the wallpaper stored for one screen flag and returns its top-left pixel;
     * try-with-resources closes the descriptor afterwards.
     */
    private int wallpaperColour(int screen) throws IOException {
        try (ParcelFileDescriptor file = wallpapers.getWallpaperFile(screen)) {
            return BitmapFactory.decodeFileDescriptor(file.getFileDescriptor()).getPixel(0, 0);
        }
    }

    @Test
    public void controllerOfThisApiLevelSetsOnlyTheGivenScreens() throws IOException {
        // At this SDK level the factory hands back the extended controller, which honours the
        // flag: writing to the lock screen leaves no system wallpaper file, hence the null.
        WallpaperController controller = WallpaperController.getInstance(app);
        assertTrue(controller instanceof ExtendedWallpaperController);
        controller.applyStream(picture(Color.RED), WallpaperManager.FLAG_LOCK);
        assertEquals(Color.RED, wallpaperColour(WallpaperManager.FLAG_LOCK));
        assertNull(wallpapers.getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void baseControllerSetsEveryScreen() throws IOException {
        // The base controller is asked for the lock screen, yet the picture is expected on the
        // system screen, so it does not limit itself to the given flag.
        new WallpaperController(app).applyStream(picture(Color.BLUE), WallpaperManager.FLAG_LOCK);
        assertEquals(Color.BLUE, wallpaperColour(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void compatHelpersDoWhatTheySay() {
        // With the test resources, the seek-back drawable is expected to report an intrinsic width
        // of 48 pixels.
        assertEquals(48, CompatUtils.getSeekBackDrawable(app.getResources(), app.getTheme()).getIntrinsicWidth());
        // Both requirement helpers write into the same builder, so a single build must carry the
        // unmetered network type and the charging requirement together.
        JobInfo.Builder job = new JobInfo.Builder(1, new ComponentName(app, "Job"));
        CompatUtils.requireUnmetered(job);
        MiscCompat.requireCharging(job);
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.build().getNetworkType());
        assertTrue(job.build().isRequireCharging());
        Outline outline = new Outline();
        CompatUtils.makeTransparent(outline);
        assertEquals(0.0f, outline.getAlpha(), 0.0f);
        Window window = Robolectric.buildActivity(Activity.class).get().getWindow();
        CompatUtils.whiteNavigationBar(window);
        assertEquals(Color.WHITE, window.getNavigationBarColor());
        // A new capabilities object has no transports, so the check is false; adding
        // TRANSPORT_WIFI through the shadow makes it true.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        assertFalse(CompatUtils.hasWifiTransport(capabilities));
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertTrue(CompatUtils.hasWifiTransport(capabilities));
        PersistableBundle extras = new PersistableBundle();
        // A bundle without the attemptNumber key yields 0; once the key holds 2, that value is
        // returned.
        assertEquals(0, MiscCompat.getAttemptNumber(extras));
        extras.putInt("attemptNumber", 2);
        assertEquals(2, MiscCompat.getAttemptNumber(extras));
        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        node.addAction(AccessibilityAction.ACTION_CLICK);
        // Removing an action that was added leaves it out of the node's action list.
        MiscCompat.removeNodeAction(node, AccessibilityAction.ACTION_CLICK);
        assertFalse(node.getActionList().contains(AccessibilityAction.ACTION_CLICK));
    }

    @Test
    public void animatorWrapperReportsItsValuesUntilCancelled() {
        // The animation runs with linear interpolation from 0 to 100 over 1000 ms. Idling 2000 ms
        // lets it run to the end, so the first reported value is 0 and the last is 100.
        AnimatorWrapper animator = AnimatorFactory.create();
        List<Float> values = new ArrayList<>();
        animator.setValues(0.0f, 100.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(wrapper -> values.add(wrapper.getValue()));
        animator.start();
        Fixtures.idle(2000);
        assertEquals(0.0f, values.get(0), 0.0f);
        assertEquals(100.0f, values.get(values.size() - 1), 0.0f);
        // Restarting and cancelling at once must stop further updates: the count taken right after
        // cancel is unchanged after another 2000 ms, and the value stays at the start, 0.
        animator.start();
        animator.cancel();
        int reported = values.size();
        Fixtures.idle(2000);
        assertEquals(reported, values.size());
        assertEquals(0.0f, animator.getValue(), 0.0f);
    }

}
