/*
 * Maps the slider inversely onto the notch's bottom radius. The stored radius is notchBottom minus
 * progress, so a larger progress gives a smaller radius. Values above notchBottom are ignored.
 * Accepted values are saved as "notchradiusbottom" and passed with the other notch values to
 * updateRenderer, followed by a "Notch" broadcast when "ChangeWindowManager" is true.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับรัศมีด้านล่างของ notch (คิดจากความกว้างด้านล่างลบค่าที่เลื่อน)
 */
public final class NotchRadiusBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public NotchRadiusBottomSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceStore.putString(activity, "holesharp", "No");
        if (progress <= activity.notchBottom) {
            // Example: with notchBottom 120, progress 20 gives a radius of 100, progress 0 gives
            // the full 120, and progress 120 gives 0.
            int v = activity.notchBottom - progress;
            if (v >= 0) {
                PreferenceStore.putInt(v, activity, "notchradiusbottom");
                activity.notchRadiusBottom = v;

                activity.edgeLightView.updateRenderer(
                        activity.notchChecked, activity.notchTop, activity.notchBottom,
                        activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

                if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
                    Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
                    activity.sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
