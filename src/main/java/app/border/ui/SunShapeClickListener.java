/*
 * On click, stores "sun" in the activity's shape field, then calls refreshShapeSelection() and
 * passes -1 to emojiAdapter.selectPosition. The assignment comes first, so the refresh runs after
 * the new shape is set.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * เลือก shape "sun" และล้างการเลือกใน emojiAdapter
 */
public final class SunShapeClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public SunShapeClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shape = "sun";
        activity.refreshShapeSelection();
        activity.emojiAdapter.selectPosition(-1);
    }
}
