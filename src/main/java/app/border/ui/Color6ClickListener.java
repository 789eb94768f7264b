/*
 * On click, stores "color6" in the activity's shared colorTarget field and then opens the color
 * picker. The field keeps this value until another color button overwrites it.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class Color6ClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public Color6ClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorTarget = "color6";
        activity.showColorPicker();
    }
}
