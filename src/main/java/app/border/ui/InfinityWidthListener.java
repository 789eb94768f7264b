/*
 * Each progress change saves the value under "infilitywidth" and mirrors it in
 * activity.infilityWidth. All five infinity parameters are then pushed to edgeLightView. If
 * "ChangeWindowManager" is true, a "Notch" change intent is broadcast.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

public final class InfinityWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public InfinityWidthListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic changes also persist and broadcast.
        PreferenceStore.putInt(progress, activity, "infilitywidth");
        activity.infilityWidth = progress;
        // The field must be updated first, because setParams reads every value from the activity's
        // fields.
        activity.edgeLightView.setParams(activity.infilitySharp, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusBottom);
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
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
