/*
 * On click, shows the activity's emojiSheet; no state is changed.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public ShowPanelClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.emojiSheet.show();
    }
}
