/*
 * Keeps notch mode exclusive of hole and infinity modes. Checking the notch switch turns off
 * whichever of the other two switches is on: it hides that switch's controls, stores "No" for its
 * sharp preference and field, and pushes the change to edgeLightView. The notch controls are then
 * shown, or hidden when unchecked. The new state is persisted in both cases, the notch renderer is
 * updated, and a "Notch" broadcast follows if "ChangeWindowManager" is true.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

public final class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Alpha_MainSettingActivity activity;
    public NotchToggleListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            if (activity.holeSwitch.isChecked()) {
                // setChecked(false) on a checked CompoundButton also fires any
                // OnCheckedChangeListener attached to that switch.
                activity.holeSwitch.setChecked(false);
                activity.holeControlLayout.setVisibility(View.GONE);
                PreferenceStore.putString(activity, "holesharp", "No");
                activity.holeSharp = "No";
                activity.edgeLightView.configureRenderer(activity.holeSharp, activity.holeX, activity.holeY, activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);
            }
            if (activity.infilitySwitch.isChecked()) {
                activity.infilityControlLayout.setVisibility(View.GONE);
                // As with the hole switch, unchecking can run the infinity switch's own listener.
                activity.infilitySwitch.setChecked(false);
                PreferenceStore.putString(activity, "infilitysharp", "No");
                activity.infilitySharp = "No";
                activity.edgeLightView.setParams(activity.infilitySharp, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusBottom);
            }
            activity.notchControlLayout.setVisibility(View.VISIBLE);
        } else {
            activity.notchControlLayout.setVisibility(View.GONE);
        }
        // Stored for both true and false, so the preference always matches the switch.
        PreferenceStore.putBoolean(activity, "checknotch", isChecked);
        activity.notchChecked = isChecked;
        // Reads notchChecked just assigned above, so the renderer receives the new state.
        activity.edgeLightView.updateRenderer(activity.notchChecked, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }

    }
}
