package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

public final class UpdateOrDialogListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;

    public UpdateOrDialogListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.updateThemeDialog.dismiss();
        // "update" applies the wallpaper at once, and any other value, null included, opens the
        // new-theme dialog.
        if ("update".equals(this.activity.activeAction)){
            this.activity.applyWallpaper();
        }else {
            this.activity.newThemeDialog.show();
        }
    }
}
