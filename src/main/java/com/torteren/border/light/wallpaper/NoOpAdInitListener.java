package com.torteren.border.light.wallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to the second MobileAds.initialize call on the home screen, which needs no result.
 */
public class NoOpAdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // No-op listener for ad initialization status
    }
}
