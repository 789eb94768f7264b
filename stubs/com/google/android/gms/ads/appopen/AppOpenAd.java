// Stand-in for the Google Mobile Ads SDK: an app-open ad. Every load answers "no fill".
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adcore.FullScreenCallback;
import adcore.Loads;
import adcore.TaskError;

public class AppOpenAd {
    private FullScreenCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        Loads.noFill(loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Only reports showing; unlike the SDK, nothing is displayed and no impression or dismissal
     * callback follows.
     */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    /** The load callback: onAdLoaded(ad) when an ad loaded, onAdFailedToLoad(error) when none did. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(TaskError error);
    }
}
