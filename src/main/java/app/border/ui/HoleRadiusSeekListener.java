/*
 * Saves and applies the hole radius slider. Each progress change is stored under "holeradius",
 * copied to holeRadiusX and passed with the other five hole values to configureRenderer. fromUser
 * is never checked, so progress set from code is saved exactly like a drag. A "Notch" broadcast
 * follows only while the "ChangeWindowManager" preference is true.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับรัศมีของรูเจาะ
 */
public final class HoleRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public HoleRadiusSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The "holeradius" pref feeds holeRadiusX only. holeRadiusY is passed to configureRenderer
        // unchanged.
        PreferenceStore.putInt(progress, activity, "holeradius");
        activity.holeRadiusX = progress;
        activity.edgeLightView.configureRenderer(
                activity.holeSharp, activity.holeX, activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);

        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Touch start and stop need no handling, because all the work happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
