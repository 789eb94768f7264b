/*
 * Opens the transparent activity on click through an explicit intent. It uses startActivity with
 * no request code, so no result comes back to the settings activity, and the clicked view is
 * ignored.
 */
package app.border.ui;

import android.content.Intent;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_TransperentActivity;

/**
 * เปิด Alpha_TransperentActivity
 */
public final class TransparentActivityClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public TransparentActivityClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, Alpha_TransperentActivity.class);
        activity.startActivity(intent);
    }
}
