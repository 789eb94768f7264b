/*
 * On click, sets colorTarget to "colorBG" first and only then calls showColorPicker(). The target
 * is therefore already set before the picker opens.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * ตั้งเป้าหมายสีเป็นพื้นหลัง ("colorBG") แล้วเปิดตัวเลือกสี
 */
public final class ColorBackgroundClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public ColorBackgroundClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.colorTarget = "colorBG";
        activity.showColorPicker();
    }
}
