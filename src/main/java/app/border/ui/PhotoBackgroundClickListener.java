/*
 * Selects background option 2. The activity field and the "background" preference are both set to
 * 2 and hasCustomBackground is cleared. pickImage() then runs, so the choice is already stored
 * whatever the pick returns.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;

/**
 * เลือกพื้นหลังแบบที่ 2 และบันทึกค่า "background"
 */
public final class PhotoBackgroundClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public PhotoBackgroundClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.background = 2;
        PreferenceStore.putInt(2, activity, "background");
        activity.hasCustomBackground = false;
        activity.pickImage();
    }
}
