/*
 * Handles changes to the notch top value. Every change first writes "No" to the "holesharp"
 * preference. Only progress of 55 or more is applied further: the bottom and radius-bottom values
 * are adjusted, the new top is persisted, the renderer is updated and an optional "Notch"
 * broadcast is sent.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

public final class NotchTopListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;
    public NotchTopListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs even for progress below 55, and only the preference changes; activity.holeSharp is
        // not touched here.
        PreferenceStore.putString(activity, "holesharp", "No");

        // Must be read before "notchtop" is overwritten further down, because the margins use the
        // old top.
        int previusNotchTop = PreferenceStore.getInt(activity, "notchtop");

        if (progress >= 55) {
            int margin;
            // bottom values above the new top are shifted by the change of the top value
            if (progress > activity.notchBottom) {
                // The bottom moves with the top while keeping its old gap. For old top 60, bottom
                // 58 and progress 70: 70 - (60 - 58) = 68. A negative result leaves the bottom
                // unchanged.
                margin = progress - (previusNotchTop - activity.notchBottom);
                if (margin >= 0) {
                    activity.bgLinkFlag = true;
                    PreferenceStore.putInt(margin, activity, "notchbottom");
                    activity.notchBottom = margin;
                }
            } else {
                // When the new top is at or below the bottom, the bottom is set equal to the top,
                // e.g. progress 55 with bottom 80 gives bottom 55. bgLinkFlag is set whenever the
                // bottom is written.
                activity.bgLinkFlag = true;
                PreferenceStore.putInt(progress, activity, "notchbottom");
                activity.notchBottom = progress;
            }
            if (progress > activity.notchRadiusBottom) {
                // Same shift for the radius bottom: old top 60, radius bottom 50 and progress 70
                // give 70 - 10 = 60.
                margin = progress - (previusNotchTop - activity.notchRadiusBottom);
                if (margin >= 0) {
                    PreferenceStore.putInt(margin, activity, "notchradiusbottom");
                    activity.notchRadiusBottom = margin;
                }
            } else {
                PreferenceStore.putInt(progress, activity, "notchradiusbottom");
                activity.notchRadiusBottomSeek.setProgress(0);
                activity.notchRadiusBottom = progress;
            }
            // The top is saved only after both dependent values, so the reads above still see the
            // previous top.
            PreferenceStore.putInt(progress, activity, "notchtop");
            activity.notchTop = progress;
            activity.edgeLightView.updateRenderer(activity.notchChecked, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
                Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
