/*
 * A bitmap-backed surface holder for wallpaper engine tests. attach puts it into the engine's
 * private mSurfaceHolder field by reflection, so every frame the engine locks and posts lands on a
 * bitmap the test can read. The other host callbacks do nothing.
 */
package com.torteren.border.light.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/** The surface a host gives a wallpaper engine: here a bitmap that its frames are drawn on. */
public final class BitmapSurfaceHolder extends BaseSurfaceHolder {
    public final Bitmap bitmap;
    /**
     * True from lockCanvas until unlockCanvasAndPost. A second lock in between throws, so a draw
     * path that never posts its frame fails the test.
     */
    boolean locked;

    public BitmapSurfaceHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Gives the engine this surface, as the host does when it attaches the engine. */
    public static BitmapSurfaceHolder attach(WallpaperService.Engine engine, Bitmap bitmap) throws Exception {
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(bitmap);
        // getDeclaredField throws NoSuchFieldException if the platform class has no field of that
        // name, and attach passes it on to the caller.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        return holder;
    }

    @Override public void onUpdateSurface() { }
    @Override public void onRelayoutContainer() { }
    @Override public boolean onAllowLockCanvas() { return true; }
    @Override public boolean isCreating() { return false; }
    @Override public void setKeepScreenOn(boolean screenOn) { }
    /** As a device's surface, it cannot be locked again before the last frame is posted. */
    @Override public Canvas lockCanvas() {
        if (locked) {
            throw new IllegalStateException("Surface was already locked");
        }
        locked = true;
        // Every lock wraps the same bitmap, so each frame draws over whatever the previous frame
        // left.
        return new Canvas(bitmap);
    }
    @Override public void unlockCanvasAndPost(Canvas canvas) { locked = false; }
}
