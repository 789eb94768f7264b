/*
 * Selects background option 1. It stores 1 in the activity's background field and in the
 * "background" preference, sets hasCustomBackground and hands over to pickImage(). It differs from
 * the option 2 listener only in the number stored and the flag's value.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;

/**
 * เลือกพื้นหลังแบบที่ 1 และบันทึกค่า "background"
 */
public final class WallpaperBackgroundClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public WallpaperBackgroundClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.background = 1;
        // The choice is saved before pickImage(), so it is kept whatever pickImage() leads to.
        PreferenceStore.putInt(1, activity, "background");
        // Option 1 sets hasCustomBackground to true; option 2 and the camera set it to false.
        activity.hasCustomBackground = true;
        activity.pickImage();
    }
}
