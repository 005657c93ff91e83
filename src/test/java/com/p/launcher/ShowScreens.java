/*
 * Stubs the storage and memory figures, then builds each screen to its resumed state, lets the
 * main looper run pending work and draws the window's decor view into a bitmap that is written as
 * a PNG. Nothing is asserted; the output is the files and the printed paths.
 */
package com.p.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.p.launcher.setting.IconLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start under Robolectric: starts the launcher and the desktop's icon layout screen,
 * saves each window as a PNG under target/ and prints the paths. Run with -Dtest=ShowScreens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreens {

    @Test
    public void show() throws IOException {
        // Figures for the cards, as a device would report them: 16 GB of storage, 4 GB of memory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);
        // 4L << 30 bytes is 4 GB total and 3L << 29 is 1.5 GB available. Both are handed to the
        // ActivityManager shadow that MemoryUtils reads through getMemoryInfo.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        ActivityManager activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(activityManager).setMemoryInfo(memory);
        save(Robolectric.buildActivity(Launcher.class).setup().get(), "launcher.png");
        // The AppearanceType extra picks which icon layout settings the screen edits, here the
        // desktop ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class)
                .putExtra("AppearanceType", "desktop");
        save(Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get(), "icon_layout.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        // Idling first lets posted layout and loading work finish, so the decor view has its size
        // and content before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }

}
