/*
 * When a click leaves the switch checked, opens the platform's screen for changing the live
 * wallpaper, with this app's wallpaper service preselected.
 */
package ui.theme;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;

/** Switching the wallpaper on opens the live-wallpaper picker on the current theme. */
public final class SwitchClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public SwitchClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click that unchecks the switch does nothing here.
        if (((Switch) v).isChecked()) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The extra names the service's component, so the screen opens on it rather than on
            // the full list.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(fragment.requireContext(), Alpha_MyWallpaperService.class));
            // startActivity returns no result, so the switch stays checked whether or not the
            // wallpaper was set.
            fragment.startActivity(intent);
        }
    }
}
