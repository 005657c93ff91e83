/*
 * Drives the launcher activity under Robolectric to check folder opening and closing, drag
 * feedback inside an open folder, the folder background's wallpaper picture and a coordinate
 * helper. Before each test a wallpaper exactly three screens wide is stored, so the colour at a
 * screen's centre shows which third was picked. Timing comes from Fixtures.idle, where 500 ms is
 * treated as enough for folder animations to finish.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.View;

import com.p.launcher.dragndrop.DragLayer;
import com.p.launcher.folder.Folder;
import com.p.launcher.folder.FolderBgView;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import q3.PageWallpaper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    private ActivityController<Launcher> controller;
    private Launcher launcher;
    private DragLayer dragLayer;
    private int width;
    private int height;

    @Before
    public void startLauncher() throws IOException {
        // The screen size comes from the application's display metrics; the wallpaper bands and
        // the pixel checks use it.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // A wallpaper three screens wide: red, green and blue, a screen each.
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
                .setStream(new ByteArrayInputStream(Fixtures.png(width, height, Color.RED, Color.GREEN, Color.BLUE)));
        // setup takes the activity through create, start and resume, so the drag layer and its
        // views exist.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        dragLayer = launcher.getDragLayer();
    }

    /**
     * Opens the folder by clicking its icon and waits out the animation. The open folder is
     * expected at index 2 of the drag layer, above the background at index 1.
     */
    private Folder openFolder() {
        launcher.findViewById(R.id.folder_icon).performClick();
        Fixtures.idle(500);
        return (Folder) dragLayer.getChildAt(2);
    }

    /**
     * Sends a synthetic drag event straight to the folder's onDrag, then lets the resulting
     * animations finish.
     */
    private static void drag(Folder folder, int action) {
        folder.onDrag(folder, DragEventBuilder.newBuilder().setAction(action).build());
        Fixtures.idle(500);
    }

    @Test
    public void folderIconOpensFolderOverFadedInWallpaper() {
        openFolder();
        FolderBgView background = (FolderBgView) dragLayer.getChildAt(1);
        // After opening, the background has faded fully in, and the help text stays hidden until a
        // drag enters.
        assertEquals(1.0f, background.getAlpha(), 0.0f);
        assertEquals(0.0f, background.findViewById(R.id.help_text).getAlpha(), 0.0f);
        // The one page lies at the middle of the wallpaper.
        assertEquals(Color.GREEN, ((BitmapDrawable) background.getBackground()).getBitmap().getPixel(width / 2, height / 2));
    }

    @Test
    public void wallpaperPictureFollowsPageOrIsPlainWithoutWallpaper() throws IOException {
        // createBitmap takes the page index and the page count: page 0 of 3 shows the red third,
        // and page 2 of 3 shows the blue third.
        assertEquals(Color.RED, PageWallpaper.createBitmap(launcher, 0, 3).getPixel(width / 2, height / 2));
        assertEquals(Color.BLUE, PageWallpaper.createBitmap(launcher, 2, 3).getPixel(width / 2, height / 2));
        // With the wallpaper cleared, the picture falls back to plain dark grey.
        ShadowWallpaperManager.reset();
        assertEquals(Color.DKGRAY, PageWallpaper.createBitmap(launcher, 0, 3).getPixel(width / 2, height / 2));
    }

    @Test
    public void backFadesBackgroundOutThenRemovesIt() {
        openFolder();
        // Back starts the fade-out. The background stays attached until 500 ms have passed and is
        // then removed, leaving one child.
        launcher.onBackPressed();
        assertEquals(2, dragLayer.getChildCount());
        Fixtures.idle(500);
        assertEquals(1, dragLayer.getChildCount());
    }

    @Test
    public void leavingLauncherClosesFolderAtOnce() {
        openFolder();
        // Pausing and stopping removes the folder and its background right away, without any
        // idling.
        controller.pause().stop();
        assertEquals(1, dragLayer.getChildCount());
    }

    @Test
    public void dragEnteringFolderShowsHelpWhereHeaderWasAndFadesHeaderOut() {
        Folder folder = openFolder();
        View header = folder.getHeader();
        drag(folder, DragEvent.ACTION_DRAG_ENTERED);
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(1.0f, dragLayer.findViewById(R.id.help_text).getAlpha(), 0.0f);
        int margin = launcher.getResources().getDimensionPixelSize(R.dimen.open_folder_edit_help_text_margin_from_folder_content);
        // The expected help height is the header's bottom less the margin. For example, folder top
        // 300, header 120 and margin 24 give 396, and the help text's bottom sits on that line.
        int helpHeight = folder.getTop() + header.getHeight() - margin;
        View helpContainer = dragLayer.findViewById(R.id.help_text_container);
        assertEquals(helpHeight, helpContainer.getHeight());
        assertEquals(helpHeight, dragLayer.findViewById(R.id.help_text).getBottom());
        // The height is computed on the first drag only.
        drag(folder, DragEvent.ACTION_DRAG_EXITED);
        // Recomputing would add this 50 px shift to the sum, so the container keeping its height
        // shows the value was not recomputed.
        folder.setTranslationY(50);
        drag(folder, DragEvent.ACTION_DRAG_ENTERED);
        assertEquals(helpHeight, helpContainer.getHeight());
    }

    @Test
    public void dragLeavingFolderBringsHeaderBackAndItemsToAccessibility() {
        Folder folder = openFolder();
        drag(folder, DragEvent.ACTION_DRAG_ENTERED);
        // While a drag is inside, the items are hidden from accessibility services. Leaving
        // restores the header fully and returns the items to AUTO importance.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, folder.getItemsRecyclerView().getImportantForAccessibility());
        drag(folder, DragEvent.ACTION_DRAG_EXITED);
        assertEquals(View.VISIBLE, folder.getHeader().getVisibility());
        assertEquals(1.0f, folder.getHeader().getAlpha(), 0.0f);
        assertEquals(0.0f, dragLayer.findViewById(R.id.help_text).getAlpha(), 0.0f);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, folder.getItemsRecyclerView().getImportantForAccessibility());
    }

    @Test
    public void folderContentAreaMeasures() {
        Folder folder = openFolder();
        View items = folder.getItemsRecyclerView();
        assertTrue(items.getMeasuredWidth() > 0);
        // The content area's height is expected to be 160 dp rounded to pixels, which at density 2
        // is 320.
        assertEquals(Math.round(160 * launcher.getResources().getDisplayMetrics().density), items.getMeasuredHeight());
    }

    @Test
    public void descendantCoordCountsTranslationAndScrolls() {
        Folder folder = openFolder();
        // The folder's 30 px translation is counted either way. With the last argument true, the
        // drag layer's scroll of 10 is also subtracted, so folder top 100 and header top 0 give
        // 130 and then 120.
        folder.setTranslationY(30);
        dragLayer.scrollTo(0, 10);
        int[] coord = new int[2];
        Utilities.getDescendantCoordRelativeToAncestor(folder.getHeader(), dragLayer, coord, false);
        assertEquals(folder.getTop() + 30 + folder.getHeader().getTop(), coord[1]);
        Utilities.getDescendantCoordRelativeToAncestor(folder.getHeader(), dragLayer, coord, true);
        assertEquals(folder.getTop() + 20 + folder.getHeader().getTop(), coord[1]);
    }

}
