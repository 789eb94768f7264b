/*
 * Click handler that only dismisses the activity's newThemeDialog. The dialog is read from the
 * activity at click time, so that field must already be set when a click arrives.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class DismissThemeDialogListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public DismissThemeDialogListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.newThemeDialog.dismiss();
    }
}
