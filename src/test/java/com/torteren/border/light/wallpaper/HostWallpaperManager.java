/*
 * Shadows WallpaperManager for tests that set, read or clear the system wallpaper; tests pick it
 * through @Config(shadows = ...). setBitmap runs the static whileSetting hook before anything
 * else, so a test can act in the middle of a set, then compresses the bitmap as writing it out
 * would, and stores it through the parent shadow. getDrawable and clear read and reset the same
 * state the parent shadow keeps.
 */
package com.torteren.border.light.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The host's wallpaper service as a device's behaves: it hands out the system wallpaper as a
 * drawable, clearing it ends a live wallpaper, and setting one writes the bitmap out (a test may
 * act while that takes its time).
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager extends ShadowWallpaperManager {
    /**
     * Static and shared by every test; a test that sets it must put the no-op back afterwards.
     */
    public static Runnable whileSetting = () -> { };

    @Implementation
    protected int setBitmap(Bitmap fullImage, android.graphics.Rect visibleCropHint, boolean allowBackup, int which) {
        whileSetting.run();
        // Compressing into a discarded stream reads every pixel, and throws if the bitmap was
        // recycled while the hook ran.
        fullImage.compress(Bitmap.CompressFormat.PNG, 100, new java.io.ByteArrayOutputStream());
        return super.setBitmap(fullImage, visibleCropHint, allowBackup, which);
    }
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Null when no system bitmap has been set.
        return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    @Implementation
    protected void clear() throws ReflectiveOperationException {
        // Setting with a null target works because wallpaperInfo is a static field; once null,
        // getWallpaperInfo reports no live wallpaper.
        Field live = ShadowWallpaperManager.class.getDeclaredField("wallpaperInfo");
        live.setAccessible(true);
        live.set(null, null);
    }
}
