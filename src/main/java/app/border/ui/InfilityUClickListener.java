/*
 * Click handler that selects the U shape for the infility option. It unchecks infilityVCheck if it
 * is set, hides the bottom-radius text and seek bar, and stores infilityU under infilitysharp. It
 * then pushes the shape to edgeLightView.setParams and broadcasts when ChangeWindowManager is
 * true.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import intents.IntentFactory;
import prefs.PreferenceStore;

public final class InfilityUClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public InfilityUClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        // Testing before unchecking keeps the two shape boxes exclusive. infilityRadiusBottom is
        // still passed to setParams even though its controls are hidden for U.
        if (this.activity.infilityVCheck.isChecked()) {
            this.activity.infilityVCheck.setChecked(false);
        }
        this.activity.infilityRadiusBText.setVisibility(View.GONE);
        this.activity.infilityRadiusBSeek.setVisibility(View.GONE);
        PreferenceStore.putString(this.activity, "infilitysharp", "infilityU");
        this.activity.infilitySharp = "infilityU";
        this.activity.edgeLightView.setParams(this.activity.infilitySharp, this.activity.infilityWidth, this.activity.infilityHeight, this.activity.infilityRadius, this.activity.infilityRadiusBottom);
        if (PreferenceStore.getBoolean(this.activity, "ChangeWindowManager")){
            Intent myService = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(myService);
        }
    }
}
