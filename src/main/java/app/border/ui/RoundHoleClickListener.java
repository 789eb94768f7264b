/*
 * Switches the punch-hole shape to round, the counterpart of the circle option. It unchecks
 * circle, shows the round settings with the corner and radius sliders, and relabels the radius
 * text as width. It then stores "round" in preferences and in holeSharp and passes the hole
 * values, including holeCorner, to configureRenderer.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * เลือกรูเจาะแบบมุมมน ("round")
 */
public final class RoundHoleClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public RoundHoleClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View v) {
        if (activity.circleCheck.isChecked()) activity.circleCheck.setChecked(false);
        activity.roundLayout.setVisibility(View.VISIBLE);
        activity.holeCornerSeek.setVisibility(View.VISIBLE);
        activity.holeRadiusSeek.setVisibility(View.VISIBLE);
        activity.radiusXText.setText("Hole width");

        // holeSharp must be assigned before configureRenderer, because that call receives it as
        // the shape argument.
        PreferenceStore.putString(activity, "holesharp", "round");
        activity.holeSharp = "round";
        activity.edgeLightView.configureRenderer(
                activity.holeSharp, activity.holeX, activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);

        // Broadcasts only while "ChangeWindowManager" is true, which is the case after the overlay
        // switch has started the window service.
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
