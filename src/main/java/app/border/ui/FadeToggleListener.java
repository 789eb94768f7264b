/*
 * Checked-state handler that switches the settings screen between showing and hiding
 * controlLayout. When checked, it sets previewPanelHidden to true and runs animateLayout on the
 * preview and bottom layouts with 0 first and a height-derived offset second. It then fades
 * controlLayout to alpha 0 in 500 ms and makes it invisible when the fade ends. When unchecked, it
 * passes the same two values in reverse order, makes controlLayout visible and fades it back to 1.
 */
package app.border.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class FadeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Alpha_MainSettingActivity activity;

    public FadeToggleListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // Offset example: controlHeight 600 and previewHeight 200 give 600/2 - 200 = 100, and
            // bottomHeight 150 gives -300 + 150 = -150.
            int previewHeight = this.activity.previewLayout.getHeight();
            int bottomHeight = this.activity.bottomLayout.getHeight();
            int controlHeight = this.activity.controlLayout.getHeight();
            this.activity.previewPanelHidden = true;
            Alpha_MainSettingActivity.animateLayout(this.activity.previewLayout, 0.0f, controlHeight / 2 - previewHeight);
            Alpha_MainSettingActivity.animateLayout(this.activity.bottomLayout, 0.0f, -controlHeight / 2 + bottomHeight);
            this.activity.controlLayout.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                @SuppressLint("WrongConstant")
                public final void onAnimationEnd(Animator animation) {
                    FadeToggleListener.this.activity.controlLayout.setVisibility(View.INVISIBLE);
                }
            });
            return;
        }
        int previewHeight = this.activity.previewLayout.getHeight();
        int bottomHeight = this.activity.bottomLayout.getHeight();
        int controlHeight = this.activity.controlLayout.getHeight();
        this.activity.previewPanelHidden = false;
        Alpha_MainSettingActivity.animateLayout(this.activity.previewLayout, controlHeight / 2 - previewHeight, 0.0f);
        Alpha_MainSettingActivity.animateLayout(this.activity.bottomLayout, -controlHeight / 2 + bottomHeight, 0.0f);
        // Visibility is restored before the fade-in because the checked branch left the view
        // INVISIBLE. setListener(null) clears that branch's end listener, which the view's
        // animator keeps between calls, so the fade-in does not end by hiding the view again.
        this.activity.controlLayout.setVisibility(View.VISIBLE);
        this.activity.controlLayout.animate().alpha(1.0f).setDuration(500).setListener(null);
    }
}
