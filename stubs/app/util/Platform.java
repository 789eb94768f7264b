// Stand-in for the media player's platform facts.
package app.util;

public final class Platform {
    public static int sdkLevel = android.os.Build.VERSION.SDK_INT;
}
