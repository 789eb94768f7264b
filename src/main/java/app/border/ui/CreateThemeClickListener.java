/*
 * On click, shows an ad through AdHelper, and nothing else happens until the ad's onFinished
 * callback runs. That callback builds a default ThemeConfig from the screen width. It then opens
 * Alpha_MainSettingActivity with the config in a bundle under "theme" and "active" set to
 * "create".
 */
package app.border.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.ui.ads.AdRegistry;
import com.torteren.border.light.wallpaper.AdHelper;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import model.ThemeConfig;

public final class CreateThemeClickListener implements View.OnClickListener {
    public final Alpha_ThemesActivity activity;

    public CreateThemeClickListener(Alpha_ThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AdHelper.showAd(activity, new AdHelper.AdCompletionListener() {
            @Override
            public void onFinished() {
                AdRegistry.tagTwo = "";
                // Half the screen width minus 200; for a width of 1080 this gives 340.
                int holeX = activity.screenWidth / 2 - 200;
                // Seven parsed colors, where the first and last entries are the same red value.
                int[] color = new int[]{Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"), Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"), Color.parseColor("#EB1111")};
                // Also derived from the screen width, not the height: a width of 1080 gives 540.
                int holeY = activity.screenWidth / 2;
                // The arguments are positional, and holeX is passed in two consecutive slots.
                ThemeConfig themeConfig = new ThemeConfig(0, "Custem color  ", 5, 20, 0, 0, color, "line", 0, "#000000", "", holeX, holeX, 150, 50, 50, false, holeY, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No");

                Intent mainSettingIntent = new Intent(activity, Alpha_MainSettingActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable only accepts a Serializable, so ThemeConfig must implement it
                // for this to compile.
                bundle.putSerializable("theme", themeConfig);
                mainSettingIntent.putExtra("bundle", bundle);
                mainSettingIntent.putExtra("active", "create");
                activity.startActivity(mainSettingIntent);
            }
        });

    }
}
