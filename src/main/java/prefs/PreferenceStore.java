/*
 * Typed static getters and setters over the default preferences file, each looking up the
 * preferences afresh from the Context passed in.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences. A key that was never written reads
 * as 0, null or false.
 */
public final class PreferenceStore {

    /**
     * Resolved on every call, so no Context or preferences object is held between calls.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Takes the value first, before the context and key, unlike putString and putBoolean.
     */
    public static void putInt(int value, Context context, String key) {
        // apply() makes the value readable at once within the process, but writes it to disk later
        // and reports no failure.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
