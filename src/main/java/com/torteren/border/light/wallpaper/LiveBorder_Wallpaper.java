/*
 * Plays a user-chosen video as a live wallpaper. Each engine reads the video URI from preferences
 * named after this service and reads the loop, audio and offscreen options from the "abc"
 * preferences. When the surface appears, startPlayback builds a MediaPlayer that draws into it and
 * prepares it asynchronously. onPrepared marks the player ready and starts it. After that,
 * visibility changes resume or pause it, and completion restarts it when looping is on. Errors,
 * surface loss, preference changes and engine destruction release the player. A preference change
 * rebuilds it from scratch.
 */
package com.torteren.border.light.wallpaper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.wallpaper.border.SurfaceHolderWrapper;

public class LiveBorder_Wallpaper extends WallpaperService {
    /**
     * Canonical class name, also used as the name of the preferences file that holds the video
     * URI.
     */
    public static final String wallpaperName;

    /**
     * Passed to SurfaceHolder.setType; 3 matches the SURFACE_TYPE_PUSH_BUFFERS constant.
     */
    public final static  int surfaceId = 3;

    static {
        wallpaperName = LiveBorder_Wallpaper.class.getCanonicalName();
    }

    /**
     * One engine per wallpaper instance; it owns its MediaPlayer and receives preference changes
     * and player events.
     */
    public final class LiveBorderEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {
        public SharedPreferences appPrefs = null;
        public Boolean loopVideo;
        public MediaPlayer mediaPlayer;
        public Paint paint = null;
        public Boolean playAudio;
        public Boolean playOffscreen;
        /**
         * Set only in onPrepared and cleared by releasePlayer and onError; onVisibilityChanged and
         * onCompletion touch the player only while it is true.
         */
        public Boolean isPrepared = false;
        public boolean surfaceVisible = false;
        public Uri uri = null;
        public SharedPreferences prefs = null;
        public final LiveBorder_Wallpaper wallpaper;
        /**
         * Registered for system settings changes in the constructor and unregistered in onDestroy.
         */
        public final RotationObserver rotationObserver = new RotationObserver(this);

        public LiveBorderEngine(LiveBorder_Wallpaper wallpaperService) {
            super();
            this.mediaPlayer = null;
            this.wallpaper = wallpaperService;
            // Mode 0 is MODE_PRIVATE; any write to this file reaches onSharedPreferenceChanged.
            this.prefs = wallpaperService.getSharedPreferences(wallpaperName, 0);
            this.prefs.registerOnSharedPreferenceChangeListener(this);
            this.appPrefs = LiveBorder_Wallpaper.this.getApplicationContext().getSharedPreferences("abc", 0);
         
            // Defaults apply when a key is absent: loop and audio on, offscreen playback off.
            this.loopVideo = Boolean.valueOf(this.appPrefs.getBoolean("loopvideo", true));
            this.playAudio = Boolean.valueOf(this.appPrefs.getBoolean("playaudio", true));
            this.playOffscreen = Boolean.valueOf(this.appPrefs.getBoolean("offscreen", false));
            this.prefs.getBoolean(wallpaperService.getString(R.string.offscreen), false);
            new Handler();
            this.paint = new Paint();
            this.paint.setTextSize(42.0f);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // Black with alpha 0xA6, which is 166 of 255, about 65% opacity.
            this.paint.setColor(Color.parseColor("#A6000000"));
            this.paint.setStyle(Paint.Style.STROKE);
            // Passing true also reports changes under child URIs of Settings.System.
            wallpaperService.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, rotationObserver);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The listener and the observer end with the engine, so no later change builds a
            // player for it.
            this.prefs.unregisterOnSharedPreferenceChangeListener(this);
            LiveBorder_Wallpaper.this.getApplicationContext().getContentResolver().unregisterContentObserver(rotationObserver);
            releasePlayer();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            surfaceHolder.setType(surfaceId);
            startPlayback();
        }

        public void startPlayback() {
            // With no URI stored nothing is built, mediaPlayer stays null and isPrepared stays
            // false, so the other handlers leave the player alone.
            String str = this.prefs.getString(LiveBorder_Wallpaper.this.getString(R.string.uri), null);
            if (str != null) {
                try {
                    SurfaceHolderWrapper wrapper = new SurfaceHolderWrapper(getSurfaceHolder());
                    this.uri = Uri.parse(str);
                    this.mediaPlayer = new MediaPlayer();
                    this.mediaPlayer.setDataSource(LiveBorder_Wallpaper.this.getApplicationContext(), this.uri);
                    this.mediaPlayer.setOnCompletionListener(this);
                    this.mediaPlayer.setOnErrorListener(this);
                    this.mediaPlayer.setOnPreparedListener(this);
                    this.mediaPlayer.setDisplay(wrapper);
                    // Preparation is asynchronous; onPrepared sets isPrepared and starts playback.
                    // A setup exception is logged and drops the half-built player.
                    this.mediaPlayer.prepareAsync();
                    // Muting is applied only when the player is built; a later change of playAudio
                    // takes effect when a preference change rebuilds the player.
                    if (!playAudio.booleanValue()) {
                        this.mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    releasePlayer();
                }
            }
        }

        @Override
        public void onVisibilityChanged(boolean z) {
            super.onVisibilityChanged(z);
            // Before preparation, visibility is ignored; onPrepared starts playback whatever the
            // visibility is at that moment.
            if (!this.isPrepared) {
            } else if (z) {
                if (!this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();
                }
            } else if (!this.playOffscreen && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            super.onSurfaceChanged(surfaceHolder, i, i2, i3);
            // Set again on every size or format change as well as on creation.
            surfaceHolder.setType(surfaceId);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            // The player draws into this surface, so it goes with it; the next onSurfaceCreated
            // builds a new one.
            releasePlayer();
        }

        /**
         * Can be called repeatedly: with no player it only clears isPrepared. stop is called only
         * while playing, and then release frees the player.
         */
        public void releasePlayer() {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.isPrepared = Boolean.valueOf(false);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            // Triggered by writes to the service-named preferences; the options are reread from
            // appPrefs before rebuilding.
            this.loopVideo = Boolean.valueOf(this.appPrefs.getBoolean("loopvideo", true));
            this.playAudio = Boolean.valueOf(this.appPrefs.getBoolean("playaudio", true));
            this.playOffscreen = Boolean.valueOf(this.appPrefs.getBoolean("offscreen", false));
            // The old player is released before a new one is given the same surface.
            releasePlayer();
            startPlayback();
        }


        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Without looping, the player stays completed; the isPrepared check skips players that
            // were already released or failed.
            if (this.isPrepared && this.loopVideo)
                mediaPlayer.start();
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            this.isPrepared = Boolean.valueOf(false);
            // reset moves the player to idle, so isPlaying is false and releasePlayer only
            // releases it.
            mediaPlayer.reset();
            releasePlayer();
            Toast.makeText(LiveBorder_Wallpaper.this.getApplicationContext(), "Video format notch_edge_light_unpress supported", Toast.LENGTH_SHORT).show();
            // Returning false reports the error as unhandled, which leads MediaPlayer to call the
            // completion listener; isPrepared is already false, so onCompletion does not restart.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            this.isPrepared = Boolean.valueOf(true);
            // Starts even if the wallpaper is hidden now; it is paused only on the next visibility
            // change.
            mediaPlayer.start();
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Each wallpaper instance, such as the home screen or a preview, gets its own engine and
        // player.
        return new LiveBorderEngine(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
