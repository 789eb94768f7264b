/*
 * Click handler that closes updateThemeDialog and puts the settings screen into its
 * hidden-controls state. It sets controlsOpen and previewPanelHidden, checks previewCheck, and
 * runs animateLayout on the preview and bottom layouts. It then fades controlLayout out over 500
 * ms and makes it invisible when the fade ends.
 */
package app.border.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class EnableAndSlideListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public EnableAndSlideListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.controlsOpen = true;
        this.activity.updateThemeDialog.dismiss();
        // Heights are read before any animation starts, so the offsets come from the current
        // layout. For example, control 600, preview 200 and bottom 150 give 600/2 - 200 = 100 and
        // -300 + 150 = -150. Integer division means a control height of 601 also halves to 300.
        int previewHeight = this.activity.previewLayout.getHeight();
        int bottomHeight = this.activity.bottomLayout.getHeight();
        int controlHeight = this.activity.controlLayout.getHeight();
        this.activity.previewPanelHidden = true;
        this.activity.previewCheck.setChecked(true);
        Alpha_MainSettingActivity.animateLayout(this.activity.previewLayout, 0.0f, controlHeight / 2 - previewHeight);
        Alpha_MainSettingActivity.animateLayout(this.activity.bottomLayout, 0.0f, -controlHeight / 2 + bottomHeight);
        this.activity.controlLayout.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            @SuppressLint("WrongConstant")
            public final void onAnimationEnd(Animator animation) {
                EnableAndSlideListener.this.activity.controlLayout.setVisibility(View.INVISIBLE);
            }
        });
    }
}
