/*
 * Switch handler for the infility option. Turning it on first switches off the notch and hole
 * options if either is on, saving their off state and updating edgeLightView. It then shows
 * infilityControlLayout and selects the infilityU shape. Turning it off hides the controls and
 * stores No. Either way, edgeLightView.setParams receives the resulting infilitySharp with the
 * current sizes, and the ChangeWindowManager preference decides whether a broadcast follows.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import intents.IntentFactory;
import prefs.PreferenceStore;

public final class InfilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Alpha_MainSettingActivity activity;

    public InfilityCheckListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Notch and hole are each tested before being cleared, so their preferences and
            // renderer calls are touched only when they were on.
            if (this.activity.notchSwitch.isChecked()) {
                this.activity.notchControlLayout.setVisibility(View.GONE);
                this.activity.notchSwitch.setChecked(false);
                PreferenceStore.putBoolean(this.activity, "checknotch", false);
                this.activity.notchChecked = false;
                this.activity.edgeLightView.updateRenderer(false, this.activity.notchTop, this.activity.notchBottom, this.activity.notchHeight, this.activity.notchRadiusTop, this.activity.notchRadiusBottom);
            }
            if (this.activity.holeSwitch.isChecked()) {
                this.activity.holeSwitch.setChecked(false);
                this.activity.holeControlLayout.setVisibility(View.GONE);
                PreferenceStore.putString(this.activity, "holesharp", "No");
                this.activity.holeControlLayout.setVisibility(View.GONE);
                this.activity.holeSharp = "No";
                this.activity.edgeLightView.configureRenderer("No", this.activity.holeX, this.activity.holeY, this.activity.holeRadiusX, this.activity.holeRadiusY, this.activity.holeCorner);
            }
            this.activity.infilityControlLayout.setVisibility(View.VISIBLE);
            PreferenceStore.putString(this.activity, "infilitysharp", "infilityU");
            // Both shape boxes are set by code here, so U becomes the selected shape each time the
            // switch turns on, whatever was chosen before.
            this.activity.roundCheckU.setChecked(true);
            this.activity.infilityVCheck.setChecked(false);
            this.activity.infilitySharp = "infilityU";
        } else {
            this.activity.infilityControlLayout.setVisibility(View.GONE);
            PreferenceStore.putString(this.activity, "infilitysharp", "No");
            this.activity.infilitySharp = "No";
        }
        // This runs in both branches, so turning the switch off sends No to setParams together
        // with the last width, height and radii.
        this.activity.edgeLightView.setParams(this.activity.infilitySharp, this.activity.infilityWidth, this.activity.infilityHeight, this.activity.infilityRadius, this.activity.infilityRadiusBottom);
        if (PreferenceStore.getBoolean(this.activity, "ChangeWindowManager")){
            Intent myService = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(myService);
        }
    }
}
