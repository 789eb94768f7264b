/*
 * On click, switches to the theme fragment only if mode is not already "theme". It sets the edit
 * image, shows themeFragment and records the mode, so repeated clicks do nothing.
 */
package app.border.ui;

import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.R;

public final class ThemeEditClickListener implements View.OnClickListener {
    public final Alpha_ThemesActivity activity;
    public ThemeEditClickListener(Alpha_ThemesActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // mode must be non-null, or equals throws NullPointerException.
        if (!activity.mode.equals("theme")) {
            activity.themeImage.setImageResource(R.drawable.edit);
            activity.showFragment(activity.themeFragment);
            activity.mode = "theme";
        }
    }
}
