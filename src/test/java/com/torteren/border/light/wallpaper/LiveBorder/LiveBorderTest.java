/*
 * Tests the live border video list, the video wallpaper screen and the LiveBorder_Wallpaper engine
 * under Robolectric, with a local WallpaperServer answering the border video requests. A tapped
 * video is saved in Live_Border_Activity.cacheDirectory and its URI stored in the wallpaperName
 * preferences, which storedUri reads and the engine plays, while the playback flags live in the
 * "abc" preferences. engineWith writes that URI itself, registers media info for the shadow
 * player, attaches a bitmap surface and creates the surface, so each engine check starts from
 * preferences it set.
 */
package com.torteren.border.light.wallpaper.LiveBorder;

import static com.torteren.border.light.wallpaper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.BitmapSurfaceHolder;
import com.torteren.border.light.wallpaper.LiveBorder_Wallpaper;
import com.torteren.border.light.wallpaper.LiveWallpapers.LiveWallpaper_Activity;
import com.torteren.border.light.wallpaper.Host;
import com.torteren.border.light.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.wallpaper.border.BorderAdapter;
import app.wallpaper.border.BorderItem;
import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class LiveBorderTest {
    final Application app = RuntimeEnvironment.getApplication();
    WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        // Storage is reset before the server starts, so the cache folder and FileProvider paths
        // are fresh.
        Host.resetStorage();
        server = WallpaperServer.start(0, WallpaperServer.DATA);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }


    String storedUri() {
        // Null until a video has been chosen; the key comes from the R.string.uri resource.
        return app.getSharedPreferences(LiveBorder_Wallpaper.wallpaperName, 0).getString(app.getString(R.string.uri), null);
    }

    void assertPickerOpenedOnTheVideoWallpaper() {
        // Consumes one started intent and checks it is the live wallpaper picker preset to
        // LiveBorder_Wallpaper.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveBorder_Wallpaper.class.getName(), component.getClassName());
    }

    Live_Border_Activity openList() throws InterruptedException {
        Live_Border_Activity screen = Robolectric.buildActivity(Live_Border_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.border_list);
        // Waits for both items and both laid-out rows, because thumbnail() finds rows by child
        // index.
        waitFor(() -> screen.items.size() == 2 && list.getChildCount() == 2);
        return screen;
    }

    View thumbnail(Live_Border_Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.border_list);
        // Child index equals item position only while every row is on screen, as with these two
        // items.
        return list.getChildAt(row).findViewById(R.id.thumbnail);
    }

    @Test
    public void theListShowsTheBorderVideosWithTheirThumbnails() throws Exception {
        Live_Border_Activity screen = openList();
        assertEquals("border_1.mp4", screen.items.get(0).fileName);
        RecyclerView list = screen.findViewById(R.id.border_list);
        // The play icon of row 1 hides once its thumbnail has loaded.
        waitFor(() -> list.getChildAt(1).findViewById(R.id.play_thumb).getVisibility() == View.GONE);

        // A row without a file name keeps nothing of the row its holder showed before.
        BorderAdapter.BorderViewHolder holder = (BorderAdapter.BorderViewHolder) list.getChildViewHolder(list.getChildAt(1));
        // Rebinding a used holder with an all-null item must clear its image and its click
        // listener.
        screen.items.set(1, new BorderItem(null, null, null));
        list.getAdapter().onBindViewHolder(holder, 1);
        assertNull(holder.thumbnail.getDrawable());
        assertFalse(holder.thumbnail.hasOnClickListeners());
    }

    @Test
    public void aTappedVideoIsDownloadedOnceAndBecomesTheWallpapersVideo() throws Exception {
        Live_Border_Activity screen = openList();
        thumbnail(screen, 1).performClick();
        File video = new File(Live_Border_Activity.cacheDirectory(app), "border_2.mp4");
        waitFor(() -> storedUri() != null);
        assertEquals(Uri.fromFile(video).toString(), storedUri());
        // The stored length must equal the full size of the served border_2.mp4.
        assertEquals(2957, video.length());
        assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
        assertPickerOpenedOnTheVideoWallpaper();

        // The file is cut to one byte; a second tap must reuse it rather than download again, so
        // its length stays 1.
        Files.write(video.toPath(), new byte[]{1});
        thumbnail(screen, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPickerOpenedOnTheVideoWallpaper();
        assertEquals(1, video.length());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        Live_Border_Activity screen = openList();
        // Stopped after the list loaded, so only the video download fails, with a toast starting
        // "Download error: ".
        server.stop();
        thumbnail(screen, 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));

        // A new list screen with the server down cannot load its list and shows the failure toast
        // instead.
        Robolectric.buildActivity(Live_Border_Activity.class).setup();
        waitFor(() -> "Operation Failed! Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVideoScreenStoresItsFlagsAndThePickedVideo() {
        // Each switch writes its flag to the "abc" preferences as soon as it changes.
        LiveWallpaper_Activity screen = Robolectric.buildActivity(LiveWallpaper_Activity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.loop_switch)).setChecked(false);
        ((CompoundButton) screen.findViewById(R.id.offscreen_switch)).setChecked(true);
        SharedPreferences flags = app.getSharedPreferences("abc", 0);
        assertFalse(flags.getBoolean("loopvideo", true));
        assertTrue(flags.getBoolean("offscreen", false));
        // playaudio is either unset or false, since its switch was never touched.
        assertTrue(flags.getBoolean("playaudio", false) || !flags.contains("playaudio"));

        screen.findViewById(R.id.pick_video).performClick();
        // Picking asks MediaStore for a video through startActivityForResult.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        assertEquals(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // A returned URI is stored as the wallpaper's video and the live wallpaper picker opens.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), storedUri());
        assertPickerOpenedOnTheVideoWallpaper();
    }

    LiveBorder_Wallpaper.LiveBorderEngine engineWith(String uri) throws Exception {
        // A null URI clears the wallpaper preferences so the engine finds no video; otherwise the
        // URI is written.
        SharedPreferences.Editor video = app.getSharedPreferences(LiveBorder_Wallpaper.wallpaperName, 0).edit();
        (uri == null ? video.clear() : video.putString(app.getString(R.string.uri), uri)).commit();
        if (uri != null) {
            // The shadow player only prepares data sources it has media info for: 1000 ms long, no
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        LiveBorder_Wallpaper service = Robolectric.setupService(LiveBorder_Wallpaper.class);
        LiveBorder_Wallpaper.LiveBorderEngine engine = (LiveBorder_Wallpaper.LiveBorderEngine) service.onCreateEngine();
        // A 10x10 bitmap is attached to the engine before the surface callbacks run.
        BitmapSurfaceHolder.attach(engine, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Idling lets the player prepare and start.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    @Test
    public void theEnginePlaysTheStoredVideoAsItsFlagsSay() throws Exception {
        // With no stored URI the engine builds no player.
        assertNull(engineWith(null).mediaPlayer);

        app.getSharedPreferences("abc", 0).edit().putBoolean("playaudio", false)
                .putBoolean("offscreen", false).putBoolean("loopvideo", true).commit();
        LiveBorder_Wallpaper.LiveBorderEngine engine = engineWith("file:///sdcard/border.mp4");
        assertTrue(engine.isPrepared);
        assertTrue(engine.mediaPlayer.isPlaying());
        // With playaudio false the volume is 0.
        assertEquals(0f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);

        // With offscreen false, hiding pauses playback and showing resumes it.
        engine.onVisibilityChanged(false);
        assertFalse(engine.mediaPlayer.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(engine.mediaPlayer.isPlaying());

        // With loopvideo true, completion starts playback again.
        engine.mediaPlayer.pause();
        engine.onCompletion(engine.mediaPlayer);
        assertTrue(engine.mediaPlayer.isPlaying());

        android.media.MediaPlayer before = engine.mediaPlayer;
        app.getSharedPreferences("abc", 0).edit().putBoolean("offscreen", true).putBoolean("loopvideo", false).commit();
        // A preference change builds a new player with the new flags.
        engine.onSharedPreferenceChanged(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.mediaPlayer != before);
        // With offscreen true, hiding leaves it playing.
        engine.onVisibilityChanged(false);
        assertTrue(engine.mediaPlayer.isPlaying());
        engine.mediaPlayer.pause();
        // With loopvideo false, completion leaves it stopped, though the URI is kept.
        engine.onCompletion(engine.mediaPlayer);
        assertFalse(engine.mediaPlayer.isPlaying());
        assertNotNull(engine.uri);

        // Once the engine is destroyed, a later change builds no player for it.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
        // Writing to the wallpaper preferences fires the change listener that would otherwise
        // build a player.
        app.getSharedPreferences(LiveBorder_Wallpaper.wallpaperName, 0).edit().putBoolean("changed", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(engine.mediaPlayer);
    }
}
