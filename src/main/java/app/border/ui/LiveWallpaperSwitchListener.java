/*
 * Toggles between live wallpaper mode and overlay window mode. Turning it on first stops the
 * overlay service if it is running: it unchecks the overlay switch and sets "ChangeWindowManager"
 * to false, which stops the hole and notch listeners from broadcasting. Then, when wallpaperNotSet
 * is true, it opens the system live wallpaper chooser preset to this app's wallpaper service.
 */
package app.border.ui;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Windowmanager.Alpha_MyWallpaperWindowMService;
import prefs.PreferenceStore;

/**
 * เปิดสวิตช์: หยุด overlay service ก่อนถ้ากำลังทำงาน แล้วเปิดหน้าตั้ง live wallpaper,
 * ปิดสวิตช์: เรียก clearWallpaper()
 */
public final class LiveWallpaperSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final Alpha_MainSettingActivity activity;

    public LiveWallpaperSwitchListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (activity.isServiceRunning(Alpha_MyWallpaperWindowMService.class)) {
                activity.enableOverlayAppSwitch.setChecked(false);
                Intent i = new Intent(activity, Alpha_MyWallpaperWindowMService.class);
                i.setAction("test.action.stop");
                activity.stopService(i);
                PreferenceStore.putBoolean(activity, "ChangeWindowManager", false);
            }
            // saveFinishState() and copyToFinishValues() run right after startActivity. They do
            // not wait for the user's choice in the chooser.
            if (activity.wallpaperNotSet) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, Alpha_MyWallpaperService.class));
                activity.startActivity(intent);

                activity.saveFinishState();
                activity.copyToFinishValues();
            }
        } else {
            activity.clearWallpaper();
        }
        // This runs in both branches, so wallpaperNotSet is true after every toggle, whether it
        // was on or off.
        activity.wallpaperNotSet = true;
    }
}
