/*
 * Ties the top corner seek bar to the activity. Each change writes the "top" preference and
 * topCorner, then hands both corners to the renderer. bottomCorner comes from the same activity
 * and is kept current by the bottom listener, so each listener relies on the other's field.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import intents.IntentFactory;
import prefs.PreferenceStore;

/**
 * Updates the top corner value. setCorners needs both values, so bottomCorner is passed unchanged.
 */
public final class RadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public RadiusTopSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceStore.putInt(progress, activity, "top");
        activity.topCorner = progress;
        // Goes straight to edgeLightView.renderer, as the bottom listener does, not through an
        // edgeLightView method.
        activity.edgeLightView.renderer.setCorners(activity.topCorner, activity.bottomCorner);
        // Sends a "Border" broadcast only when ChangeWindowManager is set. This also fires for
        // progress changes made with setProgress.
        if (PreferenceStore.getBoolean(activity, "ChangeWindowManager")) {
            Intent intent = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Empty, like onStopTrackingTouch; all work is done per progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
