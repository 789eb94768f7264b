/*
 * On click, stores "color3" in the activity's shared colorTarget field and then opens the color
 * picker. The target is set before showColorPicker is called.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class Color3ClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public Color3ClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorTarget = "color3";
        activity.showColorPicker();
    }
}
