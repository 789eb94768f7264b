/*
 * One click hides the activity's crop layout and empties AdRegistry.tagTwo. Unlike the background
 * listeners, it saves no preference and starts no image pick.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

import app.ui.ads.AdRegistry;

public final class NoCropClickListener implements View.OnClickListener {
    /**
     * One listener serves one activity for its whole life.
     */
    public final Alpha_MainSettingActivity activity;

    public NoCropClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        // Hides the crop layout and clears AdRegistry.tagTwo, a static field seen by every user of
        // AdRegistry.
        this.activity.cropLayout.setVisibility(View.GONE);
        AdRegistry.tagTwo = "";
    }
}
