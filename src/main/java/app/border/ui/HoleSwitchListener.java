/*
 * Switches the hole setting on or off in the settings activity, whose fields and views are the
 * state it shares with the other listeners. Turning it on first turns off the notch and infility
 * settings, each through its preference, field and renderer call. It then shows the hole controls
 * and selects the circle shape. Both paths then store the shape, redraw the hole through
 * configureRenderer and may send the window broadcast.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * เปิด/ปิดรูเจาะ (hole) — เมื่อเปิดจะปิด notch และ infility แล้วตั้ง shape เป็น "circle",
 * เมื่อปิดจะตั้งเป็น "No" จากนั้นอัปเดต edgeLightView + ChangeWindowManager
 */
public final class HoleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Every field and view this listener reads or changes belongs to this activity.
     */
    private final Alpha_MainSettingActivity activity;

    public HoleSwitchListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ends up as "circle" or "No"; nothing else is stored in holesharp by this listener.
        String str;

        // Hole, notch and infility are exclusive, so turning the hole on first switches the other
        // two off.
        if (isChecked) {
            if (activity.notchSwitch.isChecked()) {
                activity.notchControlLayout.setVisibility(View.GONE);
                // setChecked(false) also fires the notch switch's own change listener, if it has
                // one.
                activity.notchSwitch.setChecked(false);
                // The pref and the field are cleared together and updateRenderer is called, so the
                // notch is redrawn off before the hole is updated.
                PreferenceStore.putBoolean(activity, "checknotch", false);
                activity.notchChecked = false;
                activity.edgeLightView.updateRenderer(
                        activity.notchChecked, activity.notchTop, activity.notchBottom,
                        activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }

            // Unlike the notch branch, this one clears the switch before hiding its layout, and
            // its renderer call is setParams with the infility sizes.
            if (activity.infilitySwitch.isChecked()) {
                activity.infilitySwitch.setChecked(false);
                activity.infilityControlLayout.setVisibility(View.GONE);
                // Infility "off" is stored as "No", the same string the hole uses for off.
                PreferenceStore.putString(activity, "infilitysharp", "No");
                activity.infilitySharp = "No";
                activity.edgeLightView.setParams(
                        activity.infilitySharp, activity.infilityWidth, activity.infilityHeight,
                        activity.infilityRadius, activity.infilityRadiusBottom);
            }

            // The hole controls become visible only in the on branch; the off branch hides them.
            activity.holeControlLayout.setVisibility(View.VISIBLE);

            // roundCheck is cleared only if it is set, while roundLayout is hidden in both cases.
            if (activity.roundCheck.isChecked()) activity.roundCheck.setChecked(false);
            activity.roundLayout.setVisibility(View.GONE);
            // The off branch never resets this label, so it keeps "Hole radius" after the hole is
            // turned off.
            activity.radiusXText.setText("Hole radius");
            // Turning the hole on always starts from the circle shape, even if round was chosen
            // before.
            activity.circleCheck.setChecked(true);
            str = "circle";
        } else {
            // Turning the hole off keeps holeX, holeY and the radii; only the shape becomes "No".
            activity.holeControlLayout.setVisibility(View.GONE);
            str = "No";
        }

        // The pref and the field are written before configureRenderer receives holeSharp.
        PreferenceStore.putString(activity, "holesharp", str);
        activity.holeSharp = str;
        activity.edgeLightView.configureRenderer(
                activity.holeSharp, activity.holeX, activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);

        // The same "Notch" extra is sent whether the hole was turned on or off.
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
