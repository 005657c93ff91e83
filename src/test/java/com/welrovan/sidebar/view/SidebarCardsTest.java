/*
 * Checks the launcher's sidebar cards for storage and memory: the free-space text and ring, the
 * usage bars and their colours, the memory clean button and the storage settings shortcut. Storage
 * comes from ShadowStatFs and memory from the ActivityManager shadow, both set before the launcher
 * starts. The memory read runs as an AsyncTask whose executor is held paused, so each test chooses
 * when the read completes and must then idle the looper to deliver it.
 */
package com.welrovan.sidebar.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.p.launcher.Fixtures;
import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SidebarCardsTest {

    /**
     * Holds queued AsyncTask work until runAll is called.
     */
    private final PausedExecutorService memoryScans = new PausedExecutorService();
    private ActivityController<Launcher> controller;
    private Launcher launcher;
    private StorageMemoryView memoryCard;

    @Before
    public void startLauncher() {
        // Installed before the launcher is built, so the card's first memory read lands in the
        // paused executor.
        ShadowPausedAsyncTask.overrideExecutor(memoryScans);
        // Start state: 250 of 1000 blocks free, or 75 % used, and 1 GB of 4 GB free, also 75 %
        // used.
        storage(250);
        memory(1L << 30);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        memoryCard = launcher.findViewById(R.id.storage_memory_card);
    }

    /** 1000 blocks of 4096 bytes on the data partition, of which the given number are free. */
    private static void storage(int freeBlocks) {
        // The arguments are path, total blocks, free blocks and available blocks; free and
        // available are kept equal.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, freeBlocks, freeBlocks);
    }

    /** 4 GB of memory, of which the given bytes are free. */
    private static void memory(long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4L << 30;
        info.availMem = available;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    private String text(int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    private ClipDrawable bar(int id) {
        // The progress layer of the bar's LayerDrawable is a ClipDrawable whose level, out of
        // 10000, is the filled share.
        return (ClipDrawable) ((LayerDrawable) ((ImageView) launcher.findViewById(id)).getDrawable()).findDrawableByLayerId(android.R.id.progress);
    }

    private void finishMemoryScan() {
        // Runs the held memory read, then idles so that its result, posted to the main thread, is
        // applied.
        memoryScans.runAll();
        Fixtures.idle(0);
    }

    /** Waits for the clean's background work and its animations, up to a toast. */
    private static void waitForToast() throws InterruptedException {
        // Runs up to 200 rounds and stops as soon as a toast exists. In each round the real sleep
        // lets background threads progress, and the 20 ms idle runs animations and posted results.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            Fixtures.idle(20);
        }
    }

    @Test
    public void storageCardShowsFreeSpaceAndRedrawsOnlyOnChange() {
        StorageCustomImageView ring = launcher.findViewById(R.id.storage_image);
        // 250 free blocks of 4096 bytes are 1,024,000 bytes, shown as 1000.0 KB; 75 % used sweeps
        // 270 of 360 degrees.
        assertEquals("1000.0 KB free", text(R.id.availed_storage));
        assertEquals(270, (int) ReflectionHelpers.getField(ring, "mSweepAngle"));
        ((TextView) launcher.findViewById(R.id.availed_storage)).setText("");
        // With unchanged figures, a pause and resume leaves the blanked text alone, so the card
        // redraws only when the numbers differ. At 500 free blocks it shows 2,048,000 bytes as 2.0
        // MB with a 180-degree sweep.
        controller.pause().resume();
        assertEquals("", text(R.id.availed_storage));
        storage(500);
        controller.pause().resume();
        assertEquals("2.0 MB free", text(R.id.availed_storage));
        assertEquals(180, (int) ReflectionHelpers.getField(ring, "mSweepAngle"));
    }

    @Test
    public void storageAndMemoryCardShowsUsage() {
        // The 750 used blocks are 3,072,000 bytes, or 2.93 MB shown as 2.9 MB, out of 4,096,000
        // bytes, or 3.9 MB; 75 % gives level 7500. Memory waits for the scan and then shows 3 GB
        // used of 4 GB, also level 7500.
        assertEquals("2.9 MB", text(R.id.storage_used_text));
        assertEquals("/ 3.9 MB", text(R.id.storage_total_text));
        assertEquals(7500, bar(R.id.storage_progress).getLevel());
        finishMemoryScan();
        assertEquals("3.0 GB", text(R.id.memory_used_text));
        assertEquals("/ 4.0 GB", text(R.id.memory_total_text));
        assertEquals(7500, bar(R.id.memory_progress).getLevel());
    }

    @Test
    public void storageBarIsGreenThenAmberAbove80ThenRedAbove90Percent() {
        assertEquals(new PorterDuffColorFilter(0xff00ba67, PorterDuff.Mode.SRC_IN), bar(R.id.storage_progress).getColorFilter());
        // 150 free blocks mean 85 % used, above 80, so the bar turns amber; 50 free blocks mean 95
        // % used, above 90, so it turns red. refreshUsage re-reads storage without a lifecycle
        // step.
        storage(150);
        memoryCard.refreshUsage();
        assertEquals(new PorterDuffColorFilter(0xfff4c083, PorterDuff.Mode.SRC_IN), bar(R.id.storage_progress).getColorFilter());
        storage(50);
        memoryCard.refreshUsage();
        assertEquals(new PorterDuffColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN), bar(R.id.storage_progress).getColorFilter());
    }

    @Test
    public void cleanFreesOtherAppsMemoryOnceAndToastsRelease() throws InterruptedException {
        finishMemoryScan();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(launcher.getPackageManager()).installPackage(other);
        // After the clean the free memory reads 1.5 GB instead of 1 GB, so 512 MB is reported
        // released, and two quick clicks must produce a single toast. The other installed package
        // is the one whose background processes were killed, and the bar drops to 2.5 of 4 GB
        // used, level 6250.
        memory(3L << 29);
        launcher.findViewById(R.id.clean_button).performClick();
        launcher.findViewById(R.id.clean_button).performClick();
        waitForToast();
        assertEquals("512 MB released", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("com.example.other", shadowOf(launcher.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals(6250, bar(R.id.memory_progress).getLevel());
    }

    @Test
    public void cleanWithNothingFreedSaysSo() throws InterruptedException {
        finishMemoryScan();
        // Free memory stays at 1 GB across the clean, so nothing was released.
        launcher.findViewById(R.id.clean_button).performClick();
        waitForToast();
        assertEquals("Nothing to release", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageTapOpensStorageSettingsOrSaysUnsupported() {
        // checkActivities makes starting an activity that nothing handles fail, so the first tap
        // finds no storage settings screen and shows a toast. Once a resolver is registered for
        // the settings action, a tap on the bar starts that activity.
        shadowOf(launcher.getApplication()).checkActivities(true);
        launcher.findViewById(R.id.storage_header).performClick();
        assertEquals("Not supported on this device", ShadowToast.getTextOfLatestToast());
        Intent settings = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "StorageSettings";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(settings, settingsApp);
        launcher.findViewById(R.id.storage_progress).performClick();
        assertEquals(settings.getAction(), shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingLauncherDropsMemoryReadInFlight() {
        // Pausing before the held read completes means its result is discarded, so the used-memory
        // text stays empty.
        controller.pause();
        finishMemoryScan();
        assertEquals("", text(R.id.memory_used_text));
    }

}
