/*
 * When the switch turns off, asks the wallpaper service which live wallpaper is set and clears it
 * only if it belongs to this app's package.
 */
package ui.theme;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.widget.CompoundButton;

import java.io.IOException;

/** Switching the wallpaper off clears this app's live wallpaper. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(button.getContext());
        // Null when no live wallpaper is set, in which case turning the switch off clears nothing.
        WallpaperInfo wallpaper = wallpaperManager.getWallpaperInfo();
        if (!isChecked && wallpaper != null && wallpaper.getPackageName().equals(button.getContext().getPackageName())) {
            try {
                // A failure is only printed; the switch stays off either way.
                wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
