/*
 * Opens the settings screen to edit one theme: a click clears AdRegistry.tagTwo, starts
 * Alpha_MainSettingActivity with the theme serialized into a Bundle under "theme", passed as the
 * "bundle" extra with "active" set to "update", then stores the "checkrun" flag as true.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import app.ui.ads.AdRegistry;
import prefs.PreferenceStore;
import model.ThemeConfig;

public final class EditThemeListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final ThemeConfig theme;

    public EditThemeListener(ThemeAdapter adapter, ThemeConfig theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        AdRegistry.tagTwo = "";
        Intent intent = new Intent(this.adapter.context, Alpha_MainSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", this.theme);
        intent.putExtra("bundle", bundle);
        intent.putExtra("active", "update");
        this.adapter.context.startActivity(intent);
        PreferenceStore.putBoolean(this.adapter.context, "checkrun", true);
    }
}
