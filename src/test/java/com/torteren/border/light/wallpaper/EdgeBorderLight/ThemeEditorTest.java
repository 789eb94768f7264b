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
import com.torteren.border.light.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.ThemeDatabase;
import model.ThemeConfig;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeEditorTest {
    final Application app = RuntimeEnvironment.getApplication();

    static ThemeConfig defaultTheme(int id, String title) {
        int[] colors = {Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.GREEN, Color.RED};
        return new ThemeConfig(id, title, 5, 20, 0, 0, colors, "line", 0, "#000000", "", 60, 60, 150, 50, 50,
                false, 160, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No");
    }

    Alpha_MainSettingActivity open(ThemeConfig theme, String active) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        Intent intent = new Intent(app, Alpha_MainSettingActivity.class).putExtra("bundle", bundle).putExtra("active", active);
        Alpha_MainSettingActivity editor = Robolectric.buildActivity(Alpha_MainSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    Cursor rows() {
        return new ThemeDatabase(app).getReadableDatabase().rawQuery("SELECT * FROM Themes", null);
    }

    static void createTable() {
        new ThemeDatabase(RuntimeEnvironment.getApplication()).execSql("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)");
    }

    static void pickColor(Alpha_MainSettingActivity editor, int viewId, int color) throws Exception {
        editor.findViewById(viewId).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView view = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        view.selectByHsvColor(color);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        Alpha_MainSettingActivity editor = open(defaultTheme(0, "Custem color  "), "create");
        pickColor(editor, R.id.imgColor1, Color.rgb(0, 0, 255));
        assertEquals(Color.rgb(0, 0, 255), editor.edgeLightView.renderer.colors[0]);
        assertEquals(editor.colors[0], editor.colors[6]);
        editor.findViewById(R.id.imgTypeHeart).performClick();
        assertEquals("heart", editor.edgeLightView.renderer.shape);
        ((SeekBar) editor.findViewById(R.id.sbSize)).setProgress(33);
        assertEquals(33, editor.edgeLightView.renderer.size);
        ((SeekBar) editor.findViewById(R.id.sbSpeed)).setProgress(31);
        assertEquals(15, editor.edgeLightView.renderer.speed);
        ((SeekBar) editor.findViewById(R.id.sbRadiusTop)).setProgress(70);
        assertEquals(70, editor.edgeLightView.renderer.borderTop);

        editor.findViewById(R.id.lnApply).performClick();
        editor.updateText.performClick();
        assertTrue(editor.newThemeDialog.isShowing());
        editor.yesButton.performClick();
        assertEquals("Enter theme name!", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.newThemeDialog.isShowing());
        editor.themeTitleEdit.setText("Blue 'heart'");
        editor.yesButton.performClick();

        try (Cursor row = rows()) {
            assertTrue(row.moveToLast());
            assertEquals("Blue 'heart'", row.getString(1));
            assertEquals(15, row.getInt(2));
            assertEquals(33, row.getInt(3));
            assertEquals(70, row.getInt(4));
            assertEquals("0000FF", row.getString(6));
            assertEquals("heart", row.getString(12));
        }
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Alpha_MyWallpaperService.class.getName(), wallpaper.getClassName());
    }
}
