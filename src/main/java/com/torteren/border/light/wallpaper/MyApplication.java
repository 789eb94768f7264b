package com.torteren.border.light.wallpaper;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    /**
     * onCreate is called before the first screen is shown to the user.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("appIsInstance", false);

        /*
         * Initialize the ads
         * */

        MobileAds.initialize(this, new AdInitListener());

        // Created once per process. It registers itself for callbacks, so no reference is kept
        // here.
        new AppOpenManager(this);
    }


}
