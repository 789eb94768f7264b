/*
 * Keeps the hole's Y radius in step with its seek bar. Each progress change is saved to
 * preferences and copied into the activity's field. It is then passed to the renderer together
 * with the other hole values read from the activity, and may be followed by a notch broadcast.
 */
package app.border.ui;

import android.content.Intent;
import android.widget.SeekBar;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import intents.IntentFactory;
import prefs.PreferenceStore;

public final class HoleRadiusYSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Alpha_MainSettingActivity activity;

    public HoleRadiusYSeekListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Both touch callbacks are empty, because all the work happens on each progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** fromUser is ignored, so progress set in code is saved and redrawn too. */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // PreferenceStore.putInt takes the value first, then the context and the key.
        PreferenceStore.putInt(progress, this.activity, "holeradiusy");
        this.activity.holeRadiusY = progress;
        // Passes progress itself, which equals holeRadiusY now that the field has just been set.
        this.activity.edgeLightView.configureRenderer(this.activity.holeSharp, this.activity.holeX, this.activity.holeY, this.activity.holeRadiusX, progress, this.activity.holeCorner);
        // The broadcast is sent only when the ChangeWindowManager preference is true.
        if (PreferenceStore.getBoolean(this.activity, "ChangeWindowManager")){
            Intent myService = IntentFactory.create("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(myService);
        }
    }
}
