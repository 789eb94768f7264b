/*
 * Each progress change saves the value under "size", mirrors it in activity.size and passes it
 * unchanged to the renderer's setSize. If "ChangeWindowManager" is true, it broadcasts a "Border"
 * change rather than a "Notch" one.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

public final class SizeListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public SizeListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setting progress from code also stores and broadcasts.
        PreferenceStore.putInt(progress, activity, "size");
        activity.size = progress;

        // Uses edgeLightView.renderer directly rather than a setter on the view, so the renderer
        // must exist before the seek bar moves.
        activity.edgeLightView.renderer.setSize(progress);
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
