/*
 * Switches the punch-hole shape to circle. It unchecks the round option, hides its settings and
 * relabels the radius text. It then saves "circle" to preferences and to holeSharp and passes all
 * hole values to configureRenderer. A "Notch" broadcast also goes out, but only while the
 * "ChangeWindowManager" preference is true, which the overlay switch sets when it starts the
 * window service.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * เลือกรูเจาะแบบวงกลม ("circle")
 */
public final class CircleHoleClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public CircleHoleClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View v) {
        // The round box is unchecked only when it is checked, so the two hole options never stay
        // checked together after this click.
        if (activity.roundCheck.isChecked()) activity.roundCheck.setChecked(false);
        activity.roundLayout.setVisibility(View.GONE);
        activity.radiusXText.setText("Hole radius");

        // The pref and the field are set before configureRenderer reads holeSharp.
        PreferenceStore.putString(activity, "holesharp", "circle");
        activity.holeSharp = "circle";
        activity.edgeLightView.configureRenderer(
                activity.holeSharp, activity.holeX, activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);

        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
