/*
 * Does the same back forwarding as the settings button, but is bound to the themes activity. Any
 * click ends in its onBackPressed(), and the clicked view is ignored.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;

/**
 * กดแล้วเรียก onBackPressed() ของ Alpha_ThemesActivity
 */
public final class BackPressClickListener implements View.OnClickListener {

    private final Alpha_ThemesActivity activity;

    public BackPressClickListener(Alpha_ThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
