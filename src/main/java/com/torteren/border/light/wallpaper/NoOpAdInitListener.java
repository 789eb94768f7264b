package com.torteren.border.light.wallpaper;

/**
 * Passed to the second MobileAds.a call on the home screen, which needs no result.
 */
public class NoOpAdInitListener implements g4.c_2 {
    @Override
    public void a(g4.b_2 initializationStatus) {
        // No-op listener for ad initialization status
    }
}
