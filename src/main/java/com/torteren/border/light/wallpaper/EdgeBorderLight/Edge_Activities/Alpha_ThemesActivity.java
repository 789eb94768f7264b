/*
 * onCreate reads the display width, wires the edit, create-theme and back buttons to listeners
 * built with this activity, sets the edit image and shows a ThemeFragment in the frame, then sets
 * mode to theme. showFragment swaps whatever the frame holds.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torteren.border.light.wallpaper.R;

import app.border.ui.BackPressClickListener;
import app.border.ui.CreateThemeClickListener;
import app.border.ui.ThemeEditClickListener;
import ui.theme.ThemeFragment;

/** The edge-lighting screen: the theme list, with buttons to show it, create a theme and leave. */
public class Alpha_ThemesActivity extends AppCompatActivity {
    public ThemeFragment themeFragment;
    public String mode = "";
    public ImageView themeImage;
    public int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in physical pixels, read once here; it is not updated while this instance lives.
        screenWidth = metrics.widthPixels;
        themeImage = findViewById(R.id.imgTheme);
        themeFragment = new ThemeFragment();
        findViewById(R.id.lnTheme).setOnClickListener(new ThemeEditClickListener(this));
        findViewById(R.id.lnCreateTheme).setOnClickListener(new CreateThemeClickListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new BackPressClickListener(this));
        themeImage.setImageResource(R.drawable.edit);
        showFragment(themeFragment);
        mode = "theme";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restarts the live wallpaper that the list's onResume stopped, with the theme last used
        // or saved. Sent on pause, before a screen opened over the list (the editor) resumes and
        // stops the wallpaper for its own preview.
        sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", "run"));
    }

    public void showFragment(Fragment fragment) {
        // replace removes any fragment the frame holds; commit schedules the change rather than
        // running it at once, and throws if called after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.frmThemes, fragment).commit();
    }
}
