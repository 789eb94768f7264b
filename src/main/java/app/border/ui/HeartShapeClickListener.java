/*
 * On click, stores "heart" in the activity's shape field, then calls refreshShapeSelection() and
 * passes -1 to emojiAdapter.selectPosition. The assignment comes first, so the refresh runs after
 * the new shape is set.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * เลือก shape "heart" และล้างการเลือกใน emojiAdapter
 */
public final class HeartShapeClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public HeartShapeClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shape = "heart";
        activity.refreshShapeSelection();
        activity.emojiAdapter.selectPosition(-1);
    }
}
