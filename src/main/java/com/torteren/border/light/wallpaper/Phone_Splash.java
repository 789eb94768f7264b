/*
 * Starts fetchAndActivate on the shared remote config instance and leaves the next step to
 * SplashInitListener.
 */
package com.torteren.border.light.wallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.ads.SplashInitListener;

/** The launcher: fetches the ad unit ids from remote config, then opens the home screen. */
public class Phone_Splash extends AppCompatActivity {
    public static int defaultFlag = 0;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener runs whether the fetch succeeds or fails; passing this activity removes the
        // listener if the activity stops first.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SplashInitListener(this));
    }
}
