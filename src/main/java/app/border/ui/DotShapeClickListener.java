/*
 * On click, stores "dot" in the activity's shape field, then calls refreshShapeSelection() and
 * passes -1 to emojiAdapter.selectPosition. The field is set first, so the refresh runs with the
 * new shape already in place.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * เลือก shape "dot" และล้างการเลือกใน emojiAdapter
 */
public final class DotShapeClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public DotShapeClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shape = "dot";
        activity.refreshShapeSelection();
        activity.emojiAdapter.selectPosition(-1);
    }
}
