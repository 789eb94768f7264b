/*
 * Applies the notch's top radius. Each progress value is saved under "notchradiustop", copied to
 * notchRadiusTop and passed with the other five notch values to updateRenderer. Unlike the bottom
 * radius, it is taken directly, with no check against the top width. A "Notch" broadcast follows
 * while "ChangeWindowManager" is true.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับรัศมีด้านบนของ notch
 */
public final class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public NotchRadiusTopSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Like each notch slider, this switches the stored hole shape to "No" before applying the
        // new value.
        PreferenceStore.putString(activity, "holesharp", "No");
        PreferenceStore.putInt(progress, activity, "notchradiustop");
        activity.notchRadiusTop = progress;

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
