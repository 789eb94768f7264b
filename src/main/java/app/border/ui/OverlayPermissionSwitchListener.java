/*
 * Turns on overlay window mode when its switch is checked. On API 23 and later, if overlay
 * permission is missing, it sends the user to the system permission screen for this package, with
 * the result returned under request code 5469. If permission is already granted, it clears the
 * live wallpaper when that switch is on, sets "ChangeWindowManager" to true and starts the window
 * service.
 */
package app.border.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;

/**
 * เมื่อเปิดสวิตช์: ขอสิทธิ์วาดทับแอปอื่นถ้ายังไม่ได้รับ
 * มิฉะนั้นปิด live wallpaper (ถ้าเปิดอยู่) แล้วเปิดโหมด overlay
 */
public final class OverlayPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final Alpha_MainSettingActivity activity;

    public OverlayPermissionSwitchListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the switch does nothing here, and so does any check on a device below API 23.
        if (isChecked) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(activity)) {
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName())),
                            5469);
                } else {
                    if (activity.enableWallpaperSwitch.isChecked()) {
                        activity.clearWallpaper();
                    }
                    PreferenceStore.putBoolean(activity, "ChangeWindowManager", true);
                    activity.startWindowService();
                }
            }
        }
    }
}
