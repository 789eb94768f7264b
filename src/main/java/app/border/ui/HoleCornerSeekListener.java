/*
 * Seek bar handler for the hole corner value. Every progress change, whether user-made or
 * programmatic, is stored under holecorner, copied to holeCorner, and passed with the other hole
 * fields to edgeLightView.configureRenderer. The two tracking callbacks do nothing.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import intents.IntentFactory;
import prefs.PreferenceStore;

public final class HoleCornerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public HoleCornerSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceStore.putInt(progress, this.activity, "holecorner");
        this.activity.holeCorner = progress;
        this.activity.edgeLightView.configureRenderer(this.activity.holeSharp, this.activity.holeX, this.activity.holeY, this.activity.holeRadiusX, this.activity.holeRadiusY, progress);
        // The broadcast built by IntentFactory is sent only when the ChangeWindowManager
        // preference reads true. When it is false, the change reaches only edgeLightView and the
        // stored preference.
        if (PreferenceStore.getBoolean(this.activity, "ChangeWindowManager")){
            Intent myService = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(myService);
        }
    }
}
