// Host shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
// method signatures, which the Android 15 (SDK 35) framework lacks; without a class of this name
// the shadow cannot be read and WallpaperManager cannot be used under the host at all.
package android.app.wallpaper;

/**
 * Has no fields or methods, and nothing shown creates one; only the class name must exist.
 */
public final class WallpaperDescription {
}
