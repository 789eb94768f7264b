/*
 * Runs a live wallpaper whose engine redraws a border renderer roughly every 30 ms, drawing each
 * frame onto the locked canvas of the wallpaper surface. The engine constructor registers a
 * broadcast receiver. That receiver can stop the frame loop, or it can mark the background as
 * pending and restart the loop. When the background is pending, the next frame re-reads the saved
 * settings through the configurator and the preference store, rebuilds the background bitmap and
 * clears the flag. Settings are therefore applied once per broadcast rather than on every frame.
 * Drawing waits until onCreate sets created.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

import app.border.BitmapTarget;
import app.border.BorderConfigurator;
import render.BorderView;
import prefs.PreferenceStore;

/**
 * Creates a new engine for each wallpaper instance; all drawing state lives in that engine.
 */
public class Alpha_MyWallpaperService extends WallpaperService {
    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new MyWallpaperEngine();
    }

    public final class MyWallpaperEngine extends Engine {
        public BorderConfigurator backgroundHelper;
        /**
         * Starts true so the first frame that is actually drawn loads the saved settings; each
         * reload broadcast sets it again.
         */
        public boolean backgroundPending = true;
        /**
         * Set by onCreate. Until then drawFrame returns at once, but the loop keeps rescheduling
         * itself.
         */
        public boolean created;
        /**
         * Draws one frame and re-posts itself 30 ms later, about 33 frames a second while running
         * is true. A throw from drawFrame is printed rather than propagated, so one failed frame
         * doesn't end the loop. Once running is false, the runnable returns without re-posting,
         * which stops the loop.
         */
        public final Runnable drawRunnable = new Runnable() {

            @Override
            public final void run() {
                if (MyWallpaperEngine.this.running) {
                    try {
                        MyWallpaperEngine.this.drawFrame();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // Removing before posting leaves at most one queued copy, even if another path
                    // had already posted one.
                    MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawRunnable);
                    MyWallpaperEngine.this.handler.postDelayed(MyWallpaperEngine.this.drawRunnable, 30);
                }
            }
        };
        /**
         * Created with no looper argument, so it uses the looper of the thread that builds the
         * engine; every frame and broadcast change runs there in sequence.
         */
        public final Handler handler = new Handler();
        public int height = 0;
        public LiveWallpaperReceiver receiver;
        public BorderView renderer;
        public boolean running = true;
        public int width = 0;

        /**
         * Handles "actionsetlivewallpaper". An "actionStoplivewallpaper" extra equal to "stop"
         * halts the loop; any other value requests a settings reload and a prompt redraw.
         */
        public final class LiveWallpaperReceiver extends BroadcastReceiver {

            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("actionsetlivewallpaper")) {
                    if (intent.getStringExtra("actionStoplivewallpaper").equals("stop")) {
                        MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawRunnable);
                        MyWallpaperEngine.this.running = false;
                        return;
                    }
                    // Reload path: flag the background, then replace any queued frame with one due
                    // in 1 ms so the new settings show almost at once.
                    MyWallpaperEngine.this.backgroundPending = true;
                    MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawRunnable);
                    MyWallpaperEngine.this.handler.postDelayed(MyWallpaperEngine.this.drawRunnable, 1);
                    MyWallpaperEngine.this.running = true;
                }
            }
        }

        /**
         * Starts the frame loop before any surface exists; frames posted before onCreate are
         * skipped by the created check.
         */
        public MyWallpaperEngine() {
            super();
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
            IntentFilter intentFilter = new IntentFilter("actionsetlivewallpaper");
            this.receiver = new LiveWallpaperReceiver();
            Alpha_MyWallpaperService.this.registerReceiver(this.receiver, intentFilter);
            renderer = new BorderView(Alpha_MyWallpaperService.this.getApplicationContext());
            Resources resources = Alpha_MyWallpaperService.this.getResources();
            int identifier = Alpha_MyWallpaperService.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            resources.getDimensionPixelSize(identifier);
            // Width and height come from the preference store and size the configurator created
            // below.
            width = PreferenceStore.getInt(Alpha_MyWallpaperService.this.getBaseContext(), "width");
            height = PreferenceStore.getInt(Alpha_MyWallpaperService.this.getBaseContext(), "height");
            Log.d("edgelight", "MyWallpaperEngine: " + width + " :" + height);
            backgroundHelper = new BorderConfigurator(renderer, Alpha_MyWallpaperService.this.getApplicationContext(), width, height);
        }

        @SuppressLint("WrongConstant")
        public final void drawFrame() {
            if (created) {
                SurfaceHolder surfaceHolder = getSurfaceHolder();
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    try {
                        // Settings are applied in a fixed order: shape first, then background,
                        // hole, infility, notch, speed and colors. Each step is keyed by
                        // "actionFinishlivewallpaper".
                        if (renderer != null && backgroundPending) {
                            backgroundHelper.applyShape("actionFinishlivewallpaper");
                            BorderConfigurator helper = backgroundHelper;
                            int background = PreferenceStore.getInt(helper.context, "finish_background");
                            String color = PreferenceStore.getString(helper.context, "finish_backgroundcolor");
                            String link = PreferenceStore.getString(helper.context, "finish_backgroundlink");
                            Log.d("edgelight", "lisenerChangeBackground: " + link);
                            // Background type 1 is the current system wallpaper scaled to the cell
                            // size, and type 2 is the image at the stored path. Any other type is
                            // a solid color, black when no color is stored.
                            if (background == 1) {
                                helper.view.backgroundBitmap = Bitmap.createScaledBitmap(
                                        BorderConfigurator.drawableToBitmap(WallpaperManager.getInstance(helper.context).getDrawable()),
                                        helper.cellWidth, helper.cellHeight, false);
                            } else {
                                Bitmap bitmap;
                                Canvas backgroundCanvas;
                                if (background != 2) {
                                    bitmap = Bitmap.createBitmap(helper.cellWidth, helper.cellHeight, Bitmap.Config.ARGB_8888);
                                    backgroundCanvas = new Canvas(bitmap);
                                    if (color == null) {
                                        color = "#000000";
                                    }
                                    backgroundCanvas.drawColor(Color.parseColor(color));
                                    helper.view.backgroundBitmap = bitmap;
                                } else if (link != null) {
                                    // Glide loads asynchronously and the result arrives later
                                    // through BitmapTarget, so the frame drawn now still uses
                                    // whatever background was set before.
                                    if (new File(link).exists()) {
                                        // load the image file at the stored path
                                        Glide.with(helper.context).asBitmap().load(link)
                                                .override(helper.cellWidth, helper.cellHeight).into(new BitmapTarget(helper));
                                    } else {
                                        // A missing file falls back to the same solid-color fill
                                        // as the default type.
                                        bitmap = Bitmap.createBitmap(helper.cellWidth, helper.cellHeight, Bitmap.Config.ARGB_8888);
                                        backgroundCanvas = new Canvas(bitmap);
                                        if (color == null) {
                                            color = "#000000";
                                        }
                                        backgroundCanvas.drawColor(Color.parseColor(color));
                                        helper.view.backgroundBitmap = bitmap;
                                    }
                                }
                            }
                            backgroundHelper.applyHole("actionFinishlivewallpaper");
                            backgroundHelper.applyInfility("actionFinishlivewallpaper");
                            backgroundHelper.applyNotch("actionFinishlivewallpaper");
                            backgroundHelper.applySpeed("actionFinishlivewallpaper");
                            backgroundHelper.applyColors("actionFinishlivewallpaper");
                            // Cleared only after every step finishes. If one throws, the flag
                            // stays set and the next frame retries the whole sequence.
                            backgroundPending = false;
                        }
                        renderer.render(canvas);
                    } finally {
                        // A frame whose settings or drawing throw still gives the canvas back, so
                        // later frames can lock it again.
                        if (canvas != null) {
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                                // A failed post is reported with a toast, so the frame loop
                                // carries on.
                                Toast.makeText(Alpha_MyWallpaperService.this.getApplicationContext(), "installation failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            created = true;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Pairs with the registration in the constructor.
            Alpha_MyWallpaperService.this.unregisterReceiver(receiver);
        }

        @Override
        public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int viewWidth, int viewHeight) {
            if (renderer != null) {
                // Keeps the renderer's size in step with the surface, which may differ from the
                // stored width and height.
                renderer.resize(viewWidth, viewHeight);
            }
            super.onSurfaceChanged(surfaceHolder, format, viewWidth, viewHeight);
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            // Cancels the queued frame. Afterwards the loop restarts only through a visibility
            // change or a reload broadcast.
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            // Both visibility values restart the loop with an immediate frame, because the visible
            // argument isn't checked.
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        }
    }
}
