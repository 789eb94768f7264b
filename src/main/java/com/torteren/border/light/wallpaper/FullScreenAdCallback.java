/*
 * Clears AdHelper's ad so showAd finishes at once until a new ad is set.
 */
package com.torteren.border.light.wallpaper;

import adcore.FullScreenCallback;

/**
 * Follows the interstitial that AdHelper shows: once it is dismissed the ad is used up, and the
 * step that waited for it goes on.
 */
public final class FullScreenAdCallback extends FullScreenCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        AdHelper.interstitialAd = null;
        // The listener is taken and cleared before it runs, so if it calls showAd again, the
        // listener it sets is not wiped.
        AdHelper.AdCompletionListener listener = AdHelper.pendingListener;
        AdHelper.pendingListener = null;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
