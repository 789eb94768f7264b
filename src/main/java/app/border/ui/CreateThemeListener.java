/*
 * Handles the confirm button of the new-theme dialog. It reads the typed title into the activity,
 * then either warns that the name is empty, or closes newThemeDialog, shows a success toast and
 * calls applyWallpaper.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class CreateThemeListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public CreateThemeListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        // The title is stored on the activity before the check, so an empty entry still overwrites
        // the previous themeTitle. Only the exact empty string is rejected, so a title made of
        // spaces still creates the theme.
        this.activity.themeTitle = this.activity.themeTitleEdit.getText().toString();
        if (this.activity.themeTitle.equals("")) {
            Toast.makeText(this.activity, "Enter theme name!", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.newThemeDialog.dismiss();
            Toast.makeText(this.activity, "Theme Created Successfully.", Toast.LENGTH_SHORT).show();
            this.activity.applyWallpaper();
        }
    }
}
