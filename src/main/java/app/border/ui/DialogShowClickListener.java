/*
 * On click, chooses a dialog by previewPanelHidden. If the flag is false, updateThemeDialog is
 * shown. If it is true, updateThemeDialog is dismissed first and newThemeDialog is shown in its
 * place.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class DialogShowClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public DialogShowClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.previewPanelHidden) {
            activity.updateThemeDialog.show();
        } else {
            activity.updateThemeDialog.dismiss();
            activity.newThemeDialog.show();
        }
    }

}
