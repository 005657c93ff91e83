/*
 * Checks the icon layout settings screen: its preview of installed apps, and how each control
 * stores a value under a key prefixed by the appearance type, desktop or drawer, and applies that
 * value to the preview icons. A single fake app is installed before each test. Controls are driven
 * by clicks and seek bar progress, and the default shared preferences are read back to see what
 * was stored.
 */
package com.p.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.material.widget.Switch;
import com.p.launcher.BubbleTextView;
import com.p.launcher.Fixtures;
import com.p.launcher.LauncherAppState;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconLayoutActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences the screen writes to; every assertion on stored values reads them.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void installApp() {
        // The model loads the apps once per process: each test starts a new one, with one app.
        ReflectionHelpers.setStaticField(LauncherAppState.class, "sInstance", null);
        // A launchable activity labelled Mail in its own package, with matching application info.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.mail";
        activity.name = "com.example.mail.Main";
        activity.nonLocalizedLabel = "Mail";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        // LauncherActivityInfo is built by calling its constructor through reflection, wrapping
        // the activity info for the current user.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, null, Process.myUserHandle())));
        // Registering it with the LauncherApps shadow makes it appear as an installed app of this
        // user.
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }

    /**
     * Builds the screen with the given appearance type, takes it to resumed and returns the
     * controller so tests can run lifecycle steps.
     */
    private static ActivityController<IconLayoutActivity> start(String appearanceType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class).putExtra("AppearanceType", appearanceType);
        return Robolectric.buildActivity(IconLayoutActivity.class, intent).setup();
    }

    private static IconLayoutActivity open(String appearanceType) {
        return start(appearanceType).get();
    }

    /**
     * The first icon in the preview row, the one that shows the Mail app.
     */
    private static BubbleTextView icon(IconLayoutActivity activity) {
        return (BubbleTextView) ((ViewGroup) activity.findViewById(R.id.preview_icons)).getChildAt(0);
    }

    @Test
    public void previewShowsFirstAppsAndEachModeKeepsItsOwnKeys() {
        IconLayoutActivity desktop = open("desktop");
        ViewGroup preview = desktop.findViewById(R.id.preview_icons);
        assertEquals("Mail", ((TextView) preview.getChildAt(0)).getText().toString());
        // With fewer apps than preview icons, the others keep their layout content.
        assertEquals("", ((TextView) preview.getChildAt(1)).getText().toString());
        // Checking the shadow option on the desktop screen writes the desktop key. The drawer
        // screen then starts unchecked and writes its own key, so the two modes do not share a
        // value.
        desktop.findViewById(R.id.label_shadow).performClick();
        assertTrue(prefs.getBoolean("ui_desktop_text_shadow", false));
        IconLayoutActivity drawer = open("drawer");
        assertFalse(((CheckedTextView) drawer.findViewById(R.id.label_shadow)).isChecked());
        drawer.findViewById(R.id.label_shadow).performClick();
        assertTrue(prefs.getBoolean("ui_drawer_text_shadow", false));
    }

    @Test
    public void drawerPreviewTakesDrawerColourForFourStylesOnly() {
        // The drawer colour is stored once. For Dark, Transparent, Light and Custom the preview
        // background takes it, while Blur uses the fixed 0xFF37474F.
        prefs.edit().putInt("ui_drawer_bg_color", Color.BLUE).apply();
        for (String style : new String[]{"Dark", "Transparent", "Light", "Custom", "Blur"}) {
            prefs.edit().putString("ui_drawer_bg_color_style", style).apply();
            int background = ((ColorDrawable) open("drawer").findViewById(R.id.fragment_container).getBackground()).getColor();
            // The style name is the assertion message, so a failure says which style broke.
            assertEquals(style, style.equals("Blur") ? 0xFF37474F : Color.BLUE, background);
        }
    }

    @Test
    public void iconSizeShowsPercentStoresScaleAndScalesIcons() {
        IconLayoutActivity activity = open("desktop");
        ((SeekBar) activity.findViewById(R.id.scale_seekbar)).setProgress(40);
        // Progress 40 shows as 120 % and stores 1.2, and later progress 30 shows 110 %, so the
        // shown percent is the progress plus 80. Icon bounds are the base size times the scale,
        // truncated: a base of 48 px gives 57.
        assertEquals("120 %", ((TextView) activity.findViewById(R.id.scale_textview)).getText().toString());
        assertEquals(1.2f, prefs.getFloat("ui_desktop_icon_scale", 0), 1e-6f);
        int base = activity.getResources().getDimensionPixelSize(R.dimen.icon_size);
        assertEquals((int) (base * 1.2f), icon(activity).getCompoundDrawables()[1].getBounds().width());
    }

    /**
     * Opens the label colour dialog, sets its slider (child 2) to 255, then types the hex value
     * into the field (child 1), confirms and runs posted main-looper work. Returns the dialog's
     * content view.
     */
    private static ViewGroup pickColour(IconLayoutActivity activity, String hex) {
        activity.findViewById(R.id.label_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((SeekBar) content.getChildAt(2)).setProgress(255);
        ((EditText) content.getChildAt(1)).setText(hex);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixtures.idle(0);
        return content;
    }

    @Test
    public void labelColourChosenInDialogIsStoredAndShown() {
        IconLayoutActivity activity = open("desktop");
        // Green chosen on the desktop screen is stored under the dark-text key and is shown both
        // on the swatch and as the preview label colour.
        pickColour(activity, "#FF00FF00");
        assertEquals(Color.GREEN, prefs.getInt("ui_desktop_text_color_dark", 0));
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.label_color).getBackground()).getColor());
        assertEquals(Color.GREEN, icon(activity).getCurrentTextColor());
    }

    @Test
    public void badHexValueKeepsDialogColour() {
        IconLayoutActivity activity = open("drawer");
        // The slider made the starting colour, hotseat_bg, opaque.
        pickColour(activity, "#GG");
        // The text #GG cannot be parsed, so the dialog's own colour, made opaque by the slider, is
        // what gets stored: 0xFF000000.
        assertEquals(0xFF000000, prefs.getInt("ui_drawer_color", 0));
    }

    @Test
    public void labelSizeStoresFactorAndSizesDrawerLabels() {
        IconLayoutActivity activity = open("drawer");
        ((SeekBar) activity.findViewById(R.id.label_size_seekbar)).setProgress(4);
        // Progress 4 stores a factor of 1.2, and the drawer labels are sized at the drawer text
        // dimension times that factor.
        assertEquals(1.2f, prefs.getFloat("ui_drawer_text_size", 0), 1e-6f);
        int base = activity.getResources().getDimensionPixelSize(R.dimen.all_apps_icon_text_size);
        assertEquals(base * 1.2f, icon(activity).getTextSize(), 0.01f);
    }

    @Test
    public void shadowAndSingleLineChecksToggleStoreAndApply() {
        IconLayoutActivity activity = open("desktop");
        activity.findViewById(R.id.label_shadow).performClick();
        activity.findViewById(R.id.label_single_line).performClick();
        // Both checks toggle from their stored state. Shadow turns on, and single line, which
        // defaults to on, turns off. The preview then gets a shadow radius of 4 and unlimited
        // lines.
        assertTrue(prefs.getBoolean("ui_desktop_text_shadow", false));
        assertFalse(prefs.getBoolean("ui_desktop_text_single_lines", true));
        assertEquals(4.0f, icon(activity).getShadowRadius(), 0.0f);
        assertEquals(Integer.MAX_VALUE, icon(activity).getMaxLines());
    }

    @Test
    public void hidingLabelsHidesThemAndDisablesLabelControls() {
        IconLayoutActivity activity = open("desktop");
        // The label colour before hiding is kept so the test can check that it comes back.
        int colour = icon(activity).getCurrentTextColor();
        Switch visible = activity.findViewById(R.id.label_visible);
        visible.performClick();
        assertFalse(prefs.getBoolean("ui_desktop_text_visible", true));
        // Hiding labels makes their text transparent rather than removing them, and it disables
        // the controls that would style them. Showing the labels again restores the earlier colour
        // and enables those controls.
        assertEquals(Color.TRANSPARENT, icon(activity).getCurrentTextColor());
        for (int id : new int[]{R.id.label_shadow, R.id.label_single_line, R.id.label_color, R.id.label_size_seekbar}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        visible.performClick();
        assertEquals(colour, icon(activity).getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.label_color).isEnabled());
    }

    @Test
    public void valuesAreReadBackWhenScreenOpensAgain() {
        // Changes made on one screen must be read back by a new screen of the same type. The scale
        // seek bar restores 30 and its text 110 %, the label size restores 0, the colour stays
        // blue, and the single-line and visible controls stay unchecked.
        IconLayoutActivity first = open("drawer");
        ((SeekBar) first.findViewById(R.id.scale_seekbar)).setProgress(30);
        ((SeekBar) first.findViewById(R.id.label_size_seekbar)).setProgress(0);
        pickColour(first, "#FF0000FF");
        first.findViewById(R.id.label_single_line).performClick();
        first.findViewById(R.id.label_visible).performClick();
        IconLayoutActivity again = open("drawer");
        assertEquals(30, ((SeekBar) again.findViewById(R.id.scale_seekbar)).getProgress());
        assertEquals("110 %", ((TextView) again.findViewById(R.id.scale_textview)).getText().toString());
        assertEquals(0, ((SeekBar) again.findViewById(R.id.label_size_seekbar)).getProgress());
        assertEquals(Color.BLUE, ((ColorDrawable) again.findViewById(R.id.label_color).getBackground()).getColor());
        assertFalse(((CheckedTextView) again.findViewById(R.id.label_single_line)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.label_visible)).isChecked());
    }

    @Test
    public void toolbarNavigationClosesScreen() {
        // A pause and resume come before the click. The loop clicks every ImageButton child of the
        // toolbar, which includes its navigation button, and the screen must then be finishing.
        ActivityController<IconLayoutActivity> controller = start("desktop");
        controller.pause().resume();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(controller.get().isFinishing());
    }

}
