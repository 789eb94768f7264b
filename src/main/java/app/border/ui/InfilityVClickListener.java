/*
 * Click handler that selects the V shape, mirroring the U handler. It unchecks roundCheckU if it
 * is set, shows the bottom-radius text and seek bar, and stores infilityV under infilitysharp. It
 * then calls edgeLightView.setParams and broadcasts when ChangeWindowManager is true.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import intents.IntentFactory;
import prefs.PreferenceStore;

public final class InfilityVClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public InfilityVClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        if (this.activity.roundCheckU.isChecked()) {
            this.activity.roundCheckU.setChecked(false);
        }
        // Only the V shape shows the bottom-radius controls, so choosing V makes
        // infilityRadiusBottom adjustable again after U hid it. The value itself is unchanged and
        // passed on as it was.
        this.activity.infilityRadiusBText.setVisibility(View.VISIBLE);
        this.activity.infilityRadiusBSeek.setVisibility(View.VISIBLE);
        PreferenceStore.putString(this.activity, "infilitysharp", "infilityV");
        this.activity.infilitySharp = "infilityV";
        this.activity.edgeLightView.setParams(this.activity.infilitySharp, this.activity.infilityWidth, this.activity.infilityHeight, this.activity.infilityRadius, this.activity.infilityRadiusBottom);
        if (PreferenceStore.getBoolean(this.activity, "ChangeWindowManager")){
            Intent myService = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(myService);
        }
    }
}
