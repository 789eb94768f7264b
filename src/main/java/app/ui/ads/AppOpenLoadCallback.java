/*
 * Handles the interstitial load result in the static AdHelper.interstitialAd slot. On success it
 * stores the ad and attaches a full-screen callback. On failure it clears the slot to null and
 * logs the message and code.
 */
package app.ui.ads;

import android.util.Log;

public final class AppOpenLoadCallback extends tasks.TaskCallback {
    @Override
    public final void onLoadSuccess(Object interstitialAd) {
        com.torteren.border.light.wallpaper.AdHelper.interstitialAd = (tasks.PendingTask) interstitialAd;
        Log.i("Admob_full", "onAdLoaded");
        com.torteren.border.light.wallpaper.AdHelper.interstitialAd.setCallback(new com.torteren.border.light.wallpaper.FullScreenAdCallback());
    }

    @Override
    public final void onLoadFailed(adcore.TaskError adError) {
        // Handle the error
        Log.d("TAG", adError.message);
        com.torteren.border.light.wallpaper.AdHelper.interstitialAd = null;

        Log.d("TAG", "onAdFailedToLoad = " + adError.code);
    }
}
