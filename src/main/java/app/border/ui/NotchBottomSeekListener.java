/*
 * Adjusts the notch's bottom width and keeps the bottom radius in step with it. It always stores
 * "No" as "holesharp". A new width is accepted only when bgLinkFlag is off and the value lies
 * between 50 and notchTop. It then updates notchRadiusBottom, then notchBottom, passes all six
 * notch values to updateRenderer, and broadcasts "Notch" when "ChangeWindowManager" is true.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;
import intents.IntentFactory;

/**
 * ปรับความกว้างด้านล่างของ notch
 */
public final class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Alpha_MainSettingActivity activity;

    public NotchBottomSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceStore.putString(activity, "holesharp", "No");

        // Reaching or passing the current bottom width clears bgLinkFlag. While the flag stays
        // set, any smaller value is ignored.
        if (progress >= activity.notchBottom) activity.bgLinkFlag = false;

        if (!activity.bgLinkFlag && progress >= 50 && progress <= activity.notchTop) {

            if (progress <= activity.notchRadiusBottom) {
                activity.notchRadiusBottomSeek.setProgress(0);
                PreferenceStore.putInt(progress, activity, "notchradiusbottom");
                activity.notchRadiusBottom = progress;
            } else {
                // เลื่อนรัศมีด้านล่างตามระยะที่ความกว้างด้านล่างเปลี่ยนไป
                int r = progress - (activity.notchBottom - activity.notchRadiusBottom);
                // Example: with notchBottom 120, radius 30 and progress 130, r = 130 - 90 = 40,
                // which keeps the 90 gap. If r is below 0, the radius is left unchanged.
                if (r >= 0) {
                    PreferenceStore.putInt(r, activity, "notchradiusbottom");
                    activity.notchRadiusBottom = r;
                }
            }

            // notchBottom is updated only after the radius math above, because that math needs its
            // old value.
            PreferenceStore.putInt(progress, activity, "notchbottom");
            activity.notchBottom = progress;

            activity.edgeLightView.updateRenderer(
                    activity.notchChecked, activity.notchTop, activity.notchBottom,
                    activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

            if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
