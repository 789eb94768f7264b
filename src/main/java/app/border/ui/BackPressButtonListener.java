/*
 * Forwards a click on any view it is attached to into the settings activity's onBackPressed(). The
 * activity reference is fixed at construction, and the clicked view is never read.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * กดแล้วเรียก onBackPressed() ของ Alpha_MainSettingActivity
 */
public final class BackPressButtonListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public BackPressButtonListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
