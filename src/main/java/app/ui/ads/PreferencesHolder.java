/*
 * Opens a named preferences file in private mode (0) and keeps one shared editor for callers to
 * write through and commit.
 */
package app.ui.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHolder {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferencesHolder(Context context) {
        prefs = context.getSharedPreferences("androidhive-welcome", 0);
        editor = prefs.edit();
    }
}
