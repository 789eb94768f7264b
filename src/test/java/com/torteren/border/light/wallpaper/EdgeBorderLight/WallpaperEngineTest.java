/*
 * Runs the live wallpaper engine in Robolectric against a plain bitmap and reads its pixels to
 * check what it draws. saveTheme stores one theme under the finish_ keys, and startEngine builds
 * the service and engine and feeds it the surface lifecycle. runFor advances the main looper,
 * which drives each redraw. Pixel positions are worked out from the sizes saveTheme stores.
 * ThemeListTest reuses W, H, startEngine and runFor, so their behaviour is shared across both
 * classes.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.torteren.border.light.wallpaper.BitmapSurfaceHolder;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {
    /**
     * saveTheme stores this surface size as width and height, so drawn positions match the bitmap.
     */
    static final int W = 320, H = 480;
    final Context context = RuntimeEnvironment.getApplication();
    final Bitmap surface = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

    /** Saves a theme under the finish_ keys, as the theme list does when it applies one. */
    void saveTheme(String background, String hole, boolean notch, String infinity, String shape) {
        PreferenceStore.putInt(W, context, "width");
        PreferenceStore.putInt(H, context, "height");
        PreferenceStore.putString(context, "finish_shape", shape);
        PreferenceStore.putInt(0, context, "finish_background");
        PreferenceStore.putString(context, "finish_backgroundcolor", background);
        PreferenceStore.putString(context, "finish_holesharp", hole);
        // With border size 12, x = 6 or y = 6 falls mid-edge; the hole is centred at (160, 60)
        // with radius 20, so (180, 60) lies on its ring and (160, 60) inside it.
        PreferenceStore.putInt(W / 2, context, "finish_holex");
        PreferenceStore.putInt(60, context, "finish_holey");
        PreferenceStore.putInt(20, context, "finish_holeradius");
        PreferenceStore.putInt(20, context, "finish_holeradiusy");
        PreferenceStore.putBoolean(context, "finish_checknotch", notch);
        // With the notch on, the top border drops 30 px to pass under it, which is why the second
        // test finds background at y = 6 and border at y = 36, that is 30 + 6.
        PreferenceStore.putInt(100, context, "finish_notchtop");
        PreferenceStore.putInt(60, context, "finish_notchbottom");
        PreferenceStore.putInt(30, context, "finish_notchheight");
        PreferenceStore.putString(context, "finish_infilitysharp", infinity);
        PreferenceStore.putInt(80, context, "finish_infilitywidth");
        PreferenceStore.putInt(40, context, "finish_infilityheight");
        PreferenceStore.putInt(10, context, "finish_speed");
        PreferenceStore.putInt(12, context, "finish_size");
        PreferenceStore.putInt(30, context, "finish_top");
        PreferenceStore.putInt(30, context, "finish_bottom");
        PreferenceStore.putString(context, "finish_color1", "#FF0000");
        PreferenceStore.putString(context, "finish_color2", "#00FF00");
        PreferenceStore.putString(context, "finish_color3", "#0000FF");
    }

    static Alpha_MyWallpaperService.MyWallpaperEngine startEngine(Bitmap surface) throws Exception {
        Alpha_MyWallpaperService service = Robolectric.setupService(Alpha_MyWallpaperService.class);
        Alpha_MyWallpaperService.MyWallpaperEngine engine =
                (Alpha_MyWallpaperService.MyWallpaperEngine) service.onCreateEngine();
        // The engine's frames land in the given bitmap, which is how the tests read pixels.
        BitmapSurfaceHolder.attach(engine, surface);
        // Feeds the engine the calls in the system's order: create, then the surface size, then
        // 100 ms of looper time, so a first frame exists before callers read pixels.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        runFor(100);
        return engine;
    }

    static void runFor(long millis) {
        // Moves the paused main looper's clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean isBorder(Bitmap frame, int x, int y, int background) {
        // Any pixel unlike the background counts as border, so the hole's ring and the notch count
        // too.
        return frame.getPixel(x, y) != background;
    }

    static void write(Bitmap frame, String name) throws Exception {
        // The PNG goes into the target directory under the working directory; the write throws if
        // that directory is missing.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theEngineDrawsTheSavedThemeAndAnimatesIt() throws Exception {
        saveTheme("#102030", "circle", false, "No", "line");
        startEngine(surface);
        // A copy is needed because surface keeps changing as the engine draws.
        Bitmap first = surface.copy(Bitmap.Config.ARGB_8888, false);
        write(first, "wallpaper-theme-1.png");
        int background = Color.parseColor("#102030");
        assertEquals(background, first.getPixel(W / 2, H / 2));
        assertTrue(isBorder(first, 6, H / 2, background));
        assertTrue(isBorder(first, W / 2 + 20, 60, background));   // the punch hole's ring
        assertEquals(background, first.getPixel(W / 2, 60));        // inside the hole
        assertTrue(isBorder(first, W / 2, 6, background));          // no notch: the top edge runs on

        runFor(60);
        // After 60 ms the mid-left border pixel differs, so the border colours move over time.
        assertNotEquals(first.getPixel(6, H / 2), surface.getPixel(6, H / 2));
    }

    @Test
    public void aSecondThemeGivesAnotherPicture() throws Exception {
        int background = Color.parseColor("#402010");
        Bitmap image = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // The image is one colour and the theme colour is different, so the centre pixel matches
        // only once the image itself is drawn.
        image.eraseColor(background);
        File file = new File(context.getFilesDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        saveTheme("#000000", "No", true, "No", "heart");
        PreferenceStore.putInt(2, context, "finish_background");
        PreferenceStore.putString(context, "finish_backgroundlink", file.getPath());
        startEngine(surface);
        // Glide decodes the image on its own threads and delivers it on the main thread.
        for (int i = 0; i < 100 && surface.getPixel(W / 2, H / 2) != background; i++) {
            // Sleeping gives Glide's threads real time, then runFor delivers the result and
            // redraws; at most 100 rounds, about 2 s of sleep.
            Thread.sleep(20);
            runFor(30);
        }
        write(surface, "wallpaper-theme-2.png");
        assertEquals(background, surface.getPixel(W / 2, H / 2));
        assertEquals(background, surface.getPixel(W / 2, 6));       // the notch leaves the top edge
        assertTrue(isBorder(surface, W / 2, 36, background));       // and runs below it
        assertEquals(background, surface.getPixel(W / 2 + 20, 60)); // no hole
    }

    @Test
    public void theBroadcastStopsTheLoopAndAnythingElseReloadsIt() throws Exception {
        saveTheme("#102030", "No", false, "No", "line");
        Alpha_MyWallpaperService.MyWallpaperEngine engine = startEngine(surface);

        // This action with "stop" in the extra halts the loop, so 200 ms later the surface must be
        // unchanged.
        context.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", "stop"));
        runFor(10);
        assertFalse(engine.running);
        Bitmap stopped = surface.copy(Bitmap.Config.ARGB_8888, false);
        runFor(200);
        assertTrue(stopped.sameAs(surface));

        // The colour changes before the second broadcast, so the engine must read preferences
        // again on restart rather than reuse what it loaded first.
        PreferenceStore.putString(context, "finish_backgroundcolor", "#305010");
        context.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", "start"));
        runFor(50);
        assertTrue(engine.running);
        assertEquals(Color.parseColor("#305010"), surface.getPixel(W / 2, H / 2));
    }

    @Test
    public void aFrameWhoseSettingsFailStillGivesTheSurfaceBack() throws Exception {
        // The first frame gets a colour string that cannot be parsed; if that frame kept the
        // surface locked, the later frame could not paint the new colour.
        saveTheme("not a colour", "No", false, "No", "line");
        startEngine(surface);
        PreferenceStore.putString(context, "finish_backgroundcolor", "#305010");
        context.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", "start"));
        runFor(50);
        assertEquals(Color.parseColor("#305010"), surface.getPixel(W / 2, H / 2));
    }
}
