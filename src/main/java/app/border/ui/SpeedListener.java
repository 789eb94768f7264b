/*
 * Each progress change halves the value and saves it under "speed". It mirrors the result in
 * activity.speed and passes it to the renderer's setSpeed. If "ChangeWindowManager" is true, a
 * "Border" change is broadcast.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

public final class SpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public SpeedListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down, so progress 6 and 7 both give speed 3, and 0 and 1 both
        // give 0.
        int tmp = progress / 2;
        PreferenceStore.putInt(tmp, activity, "speed");
        activity.speed = tmp;
        activity.edgeLightView.renderer.setSpeed(tmp);
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
