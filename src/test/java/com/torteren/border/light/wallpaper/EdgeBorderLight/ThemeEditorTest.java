/*
 * Exercises the theme editor Alpha_MainSettingActivity end to end, on a fixed 360×640dp xxhdpi
 * screen with the HostWallpaperManager shadow in place. Each test opens the editor with a
 * serialized ThemeConfig and an "active" mode, drives its switches, seek bars and dialogs, and
 * then checks the preview renderer, the stored preferences, the Themes table, the intents started
 * and the dialogs shown. Helpers build a default theme, create the table, read its rows, pick a
 * colour through the picker dialog and search a view tree by type. Emoji, crop and download work
 * finishes off the main thread, so those tests poll the main looper with short sleeps, up to a
 * fixed bound, before asserting.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.HostWallpaperManager;
import com.torteren.border.light.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.border.ui.ThemeTaskCallback;
import app.ui.ads.AdRegistry;
import database.ThemeDatabase;
import model.ThemeConfig;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostWallpaperManager.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeEditorTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The seventh colour repeats the first, matching the editor's rule that slot 6 mirrors slot 0.
     */
    static ThemeConfig defaultTheme(int id, String title) {
        int[] colors = {Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.GREEN, Color.RED};
        return new ThemeConfig(id, title, 5, 20, 0, 0, colors, "line", 0, "#000000", "", 60, 60, 150, 50, 50,
                false, 160, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No");
    }

    /**
     * The theme travels as a serializable under "theme" inside the "bundle" extra. "active" is
     * "create", "update" or null. Draining the looper lets work posted during setup finish before
     * the test starts.
     */
    Alpha_MainSettingActivity open(ThemeConfig theme, String active) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        Intent intent = new Intent(app, Alpha_MainSettingActivity.class).putExtra("bundle", bundle).putExtra("active", active);
        Alpha_MainSettingActivity editor = Robolectric.buildActivity(Alpha_MainSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Returns every row in insertion order, and the caller must close the cursor. The column
     * indexes follow the table below: 0 Id, 1 title, 2 speed, 3 size, 4 cornerTop, 6 color1, 12
     * shape.
     */
    Cursor rows() {
        return new ThemeDatabase(app).getReadableDatabase().rawQuery("SELECT * FROM Themes", null);
    }

    static void createTable() {
        // IF NOT EXISTS makes repeated calls harmless. Tests that save a theme call this first so
        // the insert has a table to write to.
        new ThemeDatabase(RuntimeEnvironment.getApplication()).execSql("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)");
    }

    /**
     * Clicking the colour swatch opens an AlertDialog holding a ColorPickerView. The looper is
     * drained so the dialog's views exist before the search. Pressing the positive button commits
     * the colour, and the second drain delivers whatever that posts.
     */
    static void pickColor(Alpha_MainSettingActivity editor, int viewId, int color) throws Exception {
        editor.findViewById(viewId).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView view = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        view.selectByHsvColor(color);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first, checking the root before its children in child order. Returns the
     * first view of the given type, or null if none is found.
     */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewThemeIsEditedNamedAndSavedThenThePickerIsAsked() throws Exception {
        createTable();
        // The title is passed exactly as written, trailing spaces included.
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "Custem color  "), "create");
        pickColor(editor, R.id.imgColor1, Color.rgb(0, 0, 255));
        assertEquals(Color.rgb(0, 0, 255), editor.edgeLightView.renderer.colors[0]);
        // Picking colour 1 also fills slot 6, so the gradient's last colour matches its first.
        assertEquals(editor.colors[0], editor.colors[6]);
        editor.findViewById(R.id.imgTypeHeart).performClick();
        assertEquals("heart", editor.edgeLightView.renderer.shape);
        editor.findViewById(R.id.txtMoreType).performClick();
        assertTrue(editor.emojiSheet.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The second item in the emoji sheet selects "emoji1".
        editor.emojiRecycler.getChildAt(1).performClick();
        // The emoji bitmap loads off the main thread, so this polls for up to about two seconds
        // (200 × 10ms).
        for (int i = 0; i < 200 && !"emoji1".equals(editor.edgeLightView.renderer.shape); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("emoji1", editor.edgeLightView.renderer.shape);
        assertNotNull(editor.edgeLightView.renderer.shapeBitmap);
        ((SeekBar) editor.findViewById(R.id.sbSize)).setProgress(33);
        assertEquals(33, editor.edgeLightView.renderer.size);
        ((SeekBar) editor.findViewById(R.id.sbSpeed)).setProgress(31);
        // Progress 31 becomes renderer speed 15, and the saved row later stores the same 15.
        assertEquals(15, editor.edgeLightView.renderer.speed);
        ((SeekBar) editor.findViewById(R.id.sbRadiusTop)).setProgress(70);
        assertEquals(70, editor.edgeLightView.renderer.borderTop);

        editor.findViewById(R.id.lnApply).performClick();
        // In create mode this opens the naming dialog instead of saving right away.
        editor.updateText.performClick();
        assertTrue(editor.newThemeDialog.isShowing());
        editor.yesButton.performClick();
        // An empty name is refused with a toast, and the dialog stays open.
        assertEquals("Enter theme name!", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.newThemeDialog.isShowing());
        // The apostrophes check that the title is stored without alteration.
        editor.themeTitleEdit.setText("Blue 'heart'");
        editor.yesButton.performClick();

        try (Cursor row = rows()) {
            // moveToLast reads the row this test just inserted.
            assertTrue(row.moveToLast());
            assertEquals("Blue 'heart'", row.getString(1));
            assertEquals(15, row.getInt(2));
            assertEquals(33, row.getInt(3));
            assertEquals(70, row.getInt(4));
            // The colour is stored as six hex digits without the leading '#'.
            assertEquals("0000FF", row.getString(6));
            assertEquals("emoji1", row.getString(12));
        }
        // After saving, the editor starts the system live wallpaper picker with this app's
        // Alpha_MyWallpaperService preselected.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Alpha_MyWallpaperService.class.getName(), wallpaper.getClassName());
    }

    @Test
    public void updateRewritesTheSameRow() {
        createTable();
        Alpha_MainSettingActivity creator = open(defaultTheme(0, "x"), "create");
        // Setting themeTitle and calling insertTheme directly skips the naming dialog.
        creator.themeTitle = "Old";
        creator.insertTheme();
        int id;
        try (Cursor row = rows()) {
            row.moveToFirst();
            id = row.getInt(0);
        }
        // Reopening with the row's own id in update mode makes apply rewrite that row instead of
        // adding another.
        Alpha_MainSettingActivity editor = open(defaultTheme(id, "Old"), "update");
        ((SeekBar) editor.findViewById(R.id.sbSize)).setProgress(41);
        editor.findViewById(R.id.lnApply).performClick();
        editor.updateText.performClick();
        try (Cursor row = rows()) {
            // Still one row with the same id and title, and only the size has changed, to 41.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(id, row.getInt(0));
            assertEquals("Old", row.getString(1));
            assertEquals(41, row.getInt(3));
        }
    }

    @Test
    public void theCutOutsAreExclusiveAndFollowTheirBars() {
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        editor.notchSwitch.setChecked(true);
        assertTrue(editor.edgeLightView.renderer.notchEnabled);
        // The switch also saves its state under "checknotch".
        assertTrue(PreferenceStore.getBoolean(app, "checknotch"));

        // The cut-outs are exclusive: turning the hole on turns the notch off. The hole starts as
        // a circle.
        editor.holeSwitch.setChecked(true);
        assertFalse(editor.notchSwitch.isChecked());
        assertFalse(editor.edgeLightView.renderer.notchEnabled);
        assertEquals("circle", editor.edgeLightView.renderer.holeShape);
        editor.roundCheck.performClick();
        assertEquals("round", PreferenceStore.getString(app, "holesharp"));
        assertEquals("round", editor.edgeLightView.renderer.holeShape);
        // Each hole seek bar updates the preview and the matching preference together. Centre X
        // goes to "holex".
        editor.centerXSeek.setProgress(123);
        assertEquals(123, editor.edgeLightView.renderer.holeX);
        assertEquals(123, PreferenceStore.getInt(app, "holex"));
        editor.holeRadiusYSeek.setProgress(77);
        assertEquals(77, editor.edgeLightView.renderer.holeRadiusY);

        // Turning the infility dip on turns the hole off, sets its shape to "No", and starts the
        // dip as a U.
        editor.infilitySwitch.setChecked(true);
        assertFalse(editor.holeSwitch.isChecked());
        assertEquals("No", editor.edgeLightView.renderer.holeShape);
        assertEquals("infilityU", editor.edgeLightView.renderer.infilitySharp);
        editor.infilityVCheck.performClick();
        assertEquals("infilityV", editor.edgeLightView.renderer.infilitySharp);
        editor.infilityWidthSeek.setProgress(90);
        assertEquals(90, editor.edgeLightView.renderer.infilityWidth);
        assertEquals(90, PreferenceStore.getInt(app, "infilitywidth"));
    }

    @Test
    public void eachBackgroundShowsAndIsSaved() throws Exception {
        // The photo and camera paths need storage access, so the permissions are granted up front.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        pickColor(editor, R.id.imgColorBg, Color.rgb(0, 255, 0));
        // A plain colour background is kind 0, and its colour is saved as a parseable string.
        assertEquals(0, PreferenceStore.getInt(app, "background"));
        assertEquals(Color.rgb(0, 255, 0), Color.parseColor(PreferenceStore.getString(app, "backgroundcolor")));

        // A device always has a system wallpaper.
        WallpaperManager.getInstance(app).setBitmap(android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888));
        // Choosing the system wallpaper makes the background kind 1 and shows that image in the
        // preview.
        editor.findViewById(R.id.imgWallpaperBG).performClick();
        assertEquals(1, PreferenceStore.getInt(app, "background"));
        assertNotNull(editor.backgroundImage.getDrawable());

        // The stored screen size of 200×400 sets a 1:2 crop. A 400×300 photo keeps its full 300px
        // height and takes a width of 300 × 200 / 400 = 150.
        PreferenceStore.putInt(200, app, "width");
        PreferenceStore.putInt(400, app, "height");
        editor.findViewById(R.id.imgPhotoBg).performClick();
        // The chooser request is captured so the test can answer it with the photo file.
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        android.graphics.Bitmap wide = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            wide.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The crop view loads the photo off the main thread, so this polls for up to about two
        // seconds until a crop is available.
        for (int i = 0; i < 200 && editor.cropImage.getCroppedImage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, editor.cropLayout.getVisibility());
        // Confirming the crop makes the background kind 2 and saves the cropped file's path under
        // "backgroundlink".
        editor.findViewById(R.id.txtYesCrop).performClick();
        assertEquals(2, PreferenceStore.getInt(app, "background"));
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(PreferenceStore.getString(app, "backgroundlink"), bounds);
        assertEquals(150, bounds.outWidth);
        assertEquals(300, bounds.outHeight);

        String cropped = PreferenceStore.getString(app, "backgroundlink");
        // The camera request carries EXTRA_OUTPUT, so its result comes back with no data. The
        // editor then takes its own output path as the new background link and saves it.
        editor.findViewById(R.id.imgCameraBg).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        shadowOf(editor).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertFalse(cropped.equals(editor.linkBg));
        assertEquals(editor.linkBg, PreferenceStore.getString(app, "backgroundlink"));

        // The online option opens the wallpaper list, Alpha_TransperentActivity.
        editor.findViewById(R.id.imgLiveBg).performClick();
        Intent online = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_TransperentActivity",
                online.getComponent().getClassName());
    }

    @Test
    public void anOnlineWallpaperBecomesTheBackground() throws Exception {
        // A local wallpaper server is started and set up by useAsProxy before any activity loads.
        // The finally block stops it.
        wallpaperserver.WallpaperServer server = wallpaperserver.WallpaperServer.start(0, wallpaperserver.WallpaperServer.DATA);
        server.useAsProxy();
        try {
            Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
            com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_TransperentActivity list =
                    Robolectric.buildActivity(com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_TransperentActivity.class).setup().get();
            // Polls for up to about three seconds until the list has items and its loading dialog
            // has closed.
            for (int i = 0; i < 300 && (list.wallpaperList.getChildCount() == 0 || list.loadingDialog.isShowing()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertFalse(list.loadingDialog.isShowing());
            list.wallpaperList.getChildAt(0).findViewById(R.id.relativelayout).performClick();
            // Robolectric records started activities but does not launch them, so the viewer is
            // built by hand from the recorded intent.
            Intent view = shadowOf(app).getNextStartedActivity();
            com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_WallapaperViewActivity viewer =
                    Robolectric.buildActivity(com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_WallapaperViewActivity.class, view).setup().get();
            viewer.setWallButton.performClick();
            // Setting the wallpaper saves the file and then finishes the viewer, so the test waits
            // for finishing.
            for (int i = 0; i < 300 && !viewer.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(new java.io.File(AdRegistry.tagTwo).exists());
            // A fresh editor built from the same intent shows that the downloaded file became a
            // kind 2 background.
            Robolectric.buildActivity(Alpha_MainSettingActivity.class, editor.getIntent()).setup();
            assertEquals(2, PreferenceStore.getInt(app, "background"));
            assertEquals(AdRegistry.tagTwo, PreferenceStore.getString(app, "backgroundlink"));
        } finally {
            // AdRegistry.tagTwo is static, so it is cleared to keep its path from leaking into
            // later tests.
            AdRegistry.tagTwo = "";
            server.stop();
        }
    }

    @Test
    public void theOverlaySwitchAsksForItsPermissionOrStartsTheOverlay() {
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        // Without overlay permission, the switch asks the settings screen for it, using request
        // code 5469.
        editor.enableOverlayAppSwitch.setChecked(true);
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.intent.getAction());
        assertEquals(5469, ask.requestCode);

        editor.enableOverlayAppSwitch.setChecked(false);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Once overlays are allowed, the switch starts the overlay service directly and records
        // "ChangeWindowManager" as true.
        editor.enableOverlayAppSwitch.setChecked(true);
        Intent overlay = shadowOf(app).getNextStartedService();
        assertEquals("test.action.start", overlay.getAction());
        assertTrue(PreferenceStore.getBoolean(app, "ChangeWindowManager"));

        editor.enableWallpaperSwitch.setChecked(true);
        // Turning the wallpaper switch on opens the live wallpaper picker.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, Alpha_MyWallpaperService.class));
        // With this app's wallpaper set, turning the switch off clears it, leaving no live
        // wallpaper.
        editor.enableWallpaperSwitch.setChecked(false);
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
    }

    @Test
    public void backCollapsesTheControlsOrLeavesAfterTheAd() {
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        editor.previewCheck.setChecked(true);
        // Draining a second of looper time lets the preview's delayed work run before the switch
        // is turned back off.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        editor.previewCheck.setChecked(false);
        assertEquals(View.VISIBLE, editor.controlLayout.getVisibility());
        editor.findViewById(R.id.lnApply).performClick();
        // This opens the controls panel, which the first back press closes.
        editor.previewUpdateText.performClick();
        assertTrue(editor.controlsOpen);
        // The first back press only collapses the controls and leaves the activity running.
        editor.onBackPressed();
        assertFalse(editor.controlsOpen);
        assertEquals(View.VISIBLE, editor.controlLayout.getVisibility());
        assertFalse(editor.isFinishing());

        // The second back press shows the ads dialog. Draining the looper closes it, and the
        // activity then finishes.
        editor.onBackPressed();
        assertTrue(editor.adsDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.adsDialog.isShowing());
        assertTrue(editor.isFinishing());
        // A load that succeeds with no ad leaves nothing to show.
        new ThemeTaskCallback(editor).onLoadSuccess(null);
        assertNull(editor.adsManager);
    }

    @Test
    public void whileTheOverlayRunsEachChangeTellsItWhatChanged() throws Exception {
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        // Marking the overlay as running makes each change broadcast the part that changed.
        PreferenceStore.putBoolean(app, "ChangeWindowManager", true);
        java.util.List<String> parts = new java.util.ArrayList<>();
        // The receiver records each broadcast's ControlWindow part, in the order delivered.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                parts.add(intent.getStringExtra("ControlWindow"));
            }
        }, new android.content.IntentFilter("actionChangeWindowManager"));
        pickColor(editor, R.id.imgColor2, Color.rgb(255, 0, 0));
        ((SeekBar) editor.findViewById(R.id.sbSize)).setProgress(12);
        editor.notchSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // A colour, a size and a notch change yield one broadcast each, in the order the changes
        // were made.
        assertEquals(java.util.Arrays.asList("Color", "Border", "Notch"), parts);
    }

    @Test
    public void theRulesTheSavedValuesRestOn() throws Exception {
        // Without the "active" extra the editor creates a new theme.
        assertEquals(app.getString(R.string.text_create), open(defaultTheme(0, "x"), null).updateText.getText().toString());
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "x"), "create");
        // toHexString drops alpha and writes six upper-case digits. 0x0000000A keeps its leading
        // zeros as "#00000A".
        assertEquals("#EB1111", editor.toHexString(0xFFEB1111));
        assertEquals("#00000A", editor.toHexString(0x0000000A));

        // Colour slots 4, 5 and 6 are kept under the keys color5, color6 and color4.
        pickColor(editor, R.id.imgColor4, Color.rgb(0, 0, 255));
        pickColor(editor, R.id.imgColor5, Color.rgb(0, 255, 0));
        pickColor(editor, R.id.imgColor6, Color.rgb(255, 0, 0));
        assertEquals(Color.rgb(0, 0, 255), Color.parseColor(PreferenceStore.getString(app, "color5")));
        assertEquals(Color.rgb(0, 255, 0), Color.parseColor(PreferenceStore.getString(app, "color6")));
        assertEquals(Color.rgb(255, 0, 0), Color.parseColor(PreferenceStore.getString(app, "color4")));
        // The swatch imgColor4 fills slot index 3.
        assertEquals(Color.rgb(0, 0, 255), editor.colors[3]);

        // Widening the notch's top widens its bottom by as much; the bottom cannot pass the top.
        editor.notchSwitch.setChecked(true);
        int top = editor.notchTop, bottom = editor.notchBottom;
        // Raising the top by 40 raises the bottom by 40 as well.
        editor.widthTopSeek.setProgress(top + 40);
        assertEquals(top + 40, editor.notchTop);
        assertEquals(bottom + 40, editor.notchBottom);
        // A bottom of top + 30 would pass the top, so it is refused and the bottom keeps its
        // value.
        editor.widthBottomSeek.setProgress(editor.notchTop + 30);
        assertEquals(bottom + 40, editor.notchBottom);
        // 70 lies below the top, so it is accepted as given.
        editor.widthBottomSeek.setProgress(70);
        assertEquals(70, editor.notchBottom);
    }
}
