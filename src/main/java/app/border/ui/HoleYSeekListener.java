/*
 * Saves and applies the hole's Y position. Every progress value, unscaled, is saved as "holey",
 * copied to holeY, and the full set of hole values goes to configureRenderer. fromUser is ignored,
 * so progress set from code is treated like a drag.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับตำแหน่ง Y ของรูเจาะ
 */
public final class HoleYSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public HoleYSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceStore.putInt(progress, activity, "holey");
        activity.holeY = progress;
        activity.edgeLightView.configureRenderer(
                activity.holeSharp, activity.holeX, activity.holeY,
                activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);

        // The broadcast is sent only while the "ChangeWindowManager" preference is true, which is
        // the state the overlay switch sets.
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
