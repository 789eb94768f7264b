/*
 * Drives the themes list screen in Robolectric and checks what its rows and buttons do: the ten
 * sample themes, the edge-light previews, Use, Edit, Delete and Create. The static helpers open a
 * list and then wait until the fragment's theme count matches and rows are laid out. Tests then
 * reach rows through the RecyclerView and themes through the fragment's themeList. Theme settings
 * go into PreferenceStore, which is shared across the test. Whether Use opens the live-wallpaper
 * picker depends on whether Alpha_MyWallpaperService is already the current wallpaper.
 * WallpaperEngineTest supplies the running engine whose state the list must stop and restart.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight;

import static com.torteren.border.light.wallpaper.Host.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;
import com.torteren.border.light.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import model.ThemeConfig;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeListTest {
    /**
     * Robolectric's application, used to read preferences and strings, grant permissions and fetch
     * the activity started last.
     */
    final Application app = RuntimeEnvironment.getApplication();


    /**
     * Builds the themes screen and runs it through create, start and resume, then waits as the
     * other overload does.
     */
    static Alpha_ThemesActivity openList(int themes) throws InterruptedException {
        return openList(Robolectric.buildActivity(Alpha_ThemesActivity.class).setup(), themes);
    }

    static Alpha_ThemesActivity openList(ActivityController<Alpha_ThemesActivity> controller, int themes) throws InterruptedException {
        Alpha_ThemesActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rclTheme);
        // Waits until the fragment holds the expected number of themes and the RecyclerView has at
        // least two child rows, so the first rows have bound view holders; the count also shows
        // whether seeding or an insert happened.
        waitFor(() -> screen.themeFragment.themeList.size() == themes && list.getChildCount() > 1);
        return screen;
    }

    static View row(Alpha_ThemesActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rclTheme);
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so
        // asking for a row that is not laid out throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ThemeConfig theme(Alpha_ThemesActivity screen, int position) {
        // The cast is needed because themeList is not typed as ThemeConfig.
        return (ThemeConfig) screen.themeFragment.themeList.get(position);
    }

    void useThisAppsWallpaper() {
        // What the system's live-wallpaper picker does once the user confirms it.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // From here the wallpaper manager reports Alpha_MyWallpaperService as the current live
        // wallpaper, which changes what Use does in the tests below.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, Alpha_MyWallpaperService.class));
    }

    @Test
    public void firstOpenSeedsTenSampleThemesOnceAndPreviewsEach() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        EdgeLightView first = row(screen, 0).findViewById(R.id.itemThemeEdlighting);
        EdgeLightView second = row(screen, 1).findViewById(R.id.itemThemeEdlighting);
        // Row 0's preview draws the same colours as the theme it shows, and rows 0 and 1 use
        // different shapes.
        assertEquals(theme(screen, 0).colors, first.renderer.colors);
        assertEquals("line", first.renderer.shape);
        assertEquals("heart", second.renderer.shape);
        assertEquals("Sample 1", ((TextView) row(screen, 1).findViewById(R.id.txtName)).getText().toString());

        // A second screen must still find exactly ten themes, so the samples are not added again.
        openList(10);
    }

    @Test
    public void usingAThemeSavesItAndAsksThePickerOrMarksItUsing() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        row(screen, 2).findViewById(R.id.txtItemUse).performClick();
        // Runs the work the click posted to the main looper before preferences and started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        ThemeConfig chosen = theme(screen, 2);
        // Use writes the size under both finish_size and size, and the shape under finish_shape.
        assertEquals(chosen.size, PreferenceStore.getInt(app, "finish_size"));
        assertEquals(chosen.size, PreferenceStore.getInt(app, "size"));
        assertEquals(chosen.shape, PreferenceStore.getString(app, "finish_shape"));
        // The wallpaper is not yet this app's, so Use must launch the system live-wallpaper
        // chooser with this app's service preselected.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Alpha_MyWallpaperService.class.getName(), wallpaper.getClassName());

        useThisAppsWallpaper();
        Bitmap surface = Bitmap.createBitmap(WallpaperEngineTest.W, WallpaperEngineTest.H, Bitmap.Config.ARGB_8888);
        Alpha_MyWallpaperService.MyWallpaperEngine engine = WallpaperEngineTest.startEngine(surface);
        ActivityController<Alpha_ThemesActivity> list = Robolectric.buildActivity(Alpha_ThemesActivity.class).setup();
        Alpha_ThemesActivity again = openList(list, 10);
        // While the list is in front the engine stays stopped, even though the engine was started
        // before the list opened.
        assertFalse(engine.running);
        row(again, 3).findViewById(R.id.txtItemUse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Now that the wallpaper is this app's, Use starts no activity and only relabels the row
        // as using.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.txt_using), ((TextView) row(again, 3).findViewById(R.id.txtItemUse)).getText().toString());
        assertEquals(theme(again, 3).shape, PreferenceStore.getString(app, "finish_shape"));

        // Leaving the list lets the wallpaper run again, with the theme just used.
        list.pause().stop();
        // Advances the main looper 100 ms so the restarted engine can reload its settings and
        // draw.
        WallpaperEngineTest.runFor(100);
        assertTrue(engine.running);
        assertArrayEquals(theme(again, 3).colors, engine.renderer.colors);

        // The editor opened over the list, in Android's order, keeps the wallpaper stopped.
        ActivityController<Alpha_ThemesActivity> under = Robolectric.buildActivity(Alpha_ThemesActivity.class).setup();
        // The create button starts the editor; the list is paused, the editor is set up from that
        // intent, and only then is the list stopped, so stopping the list must not restart the
        // wallpaper while the editor is in front.
        under.get().findViewById(R.id.lnCreateTheme).performClick();
        under.pause();
        Robolectric.buildActivity(Alpha_MainSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        under.stop();
        WallpaperEngineTest.runFor(100);
        assertFalse(engine.running);
    }

    @Test
    public void theRowMatchingTheRunningWallpaperIsMarkedUsing() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        screen.themeFragment.saveThemeSettings(theme(screen, 0));
        useThisAppsWallpaper();
        Alpha_ThemesActivity again = openList(10);
        // The row is marked only because theme 0's settings were saved and the wallpaper set; no
        // row was clicked.
        assertEquals(0, again.themeFragment.themeAdapter.selectedPosition);
        assertEquals(app.getString(R.string.txt_using), ((TextView) row(again, 0).findViewById(R.id.txtItemUse)).getText().toString());
    }

    @Test
    public void editOpensTheEditorOnThatTheme() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        row(screen, 3).findViewById(R.id.imgEditTheme).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(Alpha_MainSettingActivity.class.getName(), editor.getComponent().getClassName());
        // Edit passes mode "update" and the theme serialized under "theme" inside the "bundle"
        // extra; only the id is compared.
        assertEquals("update", editor.getStringExtra("active"));
        ThemeConfig sent = (ThemeConfig) editor.getBundleExtra("bundle").getSerializable("theme");
        assertEquals(theme(screen, 3).id, sent.id);
    }

    @Test
    public void deleteAsksThenRemovesOrKeepsTheTheme() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        int removedId = theme(screen, 1).id;
        row(screen, 1).findViewById(R.id.imgDeleteTheme).performClick();
        assertTrue(screen.themeFragment.deleteDialog.isShowing());
        // Dismissing the dialog must keep all ten themes.
        screen.themeFragment.dismissButton.performClick();
        assertEquals(10, screen.themeFragment.themeList.size());

        row(screen, 1).findViewById(R.id.imgDeleteTheme).performClick();
        screen.themeFragment.deleteButton.performClick();
        // The removal is waited for, not checked right after the click.
        waitFor(() -> screen.themeFragment.themeList.size() == 9);
        assertTrue(screen.themeFragment.themeList.stream().noneMatch(t -> ((ThemeConfig) t).id == removedId));
    }

    @Test
    public void createOpensTheEditorAndTheSavedThemeAppearsOnReturn() throws Exception {
        Alpha_ThemesActivity screen = openList(10);
        screen.findViewById(R.id.lnCreateTheme).performClick();
        Intent create = shadowOf(app).getNextStartedActivity();
        // Create passes mode "create" and a default theme whose shape is line.
        assertEquals("create", create.getStringExtra("active"));
        ThemeConfig fresh = (ThemeConfig) create.getBundleExtra("bundle").getSerializable("theme");
        assertEquals("line", fresh.shape);

        Alpha_MainSettingActivity editor = Robolectric.buildActivity(Alpha_MainSettingActivity.class, create).setup().get();
        editor.themeTitle = "Mine";
        // insertTheme stores the theme under themeTitle, so the list opened next must hold eleven
        // themes with the new one last, at index 10.
        editor.insertTheme();
        Alpha_ThemesActivity back = openList(11);
        assertEquals("Mine", theme(back, 10).title);
        assertNotNull(row(back, 0));
    }
}
