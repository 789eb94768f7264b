/*
 * On click, stores "color1" in the activity's shared colorTarget field and then opens the color
 * picker. The field holds whichever of the six color buttons was pressed last.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class Color1ClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public Color1ClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorTarget = "color1";
        activity.showColorPicker();
    }
}
