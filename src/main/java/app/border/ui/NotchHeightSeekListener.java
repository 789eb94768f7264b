/*
 * Applies the notch height slider. Each progress change stores "No" under "holesharp", saves the
 * value as "notchheight", copies it to notchHeight and hands all six notch values to
 * updateRenderer. It then broadcasts "Notch" while "ChangeWindowManager" is true. There is no
 * range check, so any progress value is taken as is.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับความสูงของ notch
 */
public final class NotchHeightSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public NotchHeightSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the stored "holesharp" preference becomes "No"; the activity's holeSharp field is
        // not changed here.
        PreferenceStore.putString(activity, "holesharp", "No");
        PreferenceStore.putInt(progress, activity, "notchheight");
        activity.notchHeight = progress;

        // updateRenderer takes all six notch values, so notchHeight must be assigned before this
        // call.
        activity.edgeLightView.updateRenderer(
                activity.notchChecked, activity.notchTop, activity.notchBottom,
                activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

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
