/*
 * Holds these responses in static fields, so every screen in the process sees the same text and
 * nothing survives a restart.
 */
package prefs;

/**
 * The last answer of each wallpaper feed, kept for the life of the process so that a tab that
 * is shown again need not fetch it again. Empty until the feed has answered.
 */
public final class AppPrefs {
    public static String newWallpapersJson = "";
    public static String editorsChoiceFeed = "";
    public static String popularFeed = "";
    public static String popularWallpapersJson = "";
    public static String randomFeed = "";
}
