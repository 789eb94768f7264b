// Stand-in for the Google Mobile Ads SDK: the native ad loader and its builder. Every load
// answers "no fill" through the ad listener; no native ad is ever handed out.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import adcore.AdEventListener;
import adcore.Loads;

public final class AdLoader {
    private final AdEventListener adListener;

    AdLoader(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            Loads.noFill(adListener::onFailedToLoad);
        }
    }

    /** Receives a loaded native ad, as the view that shows it. */
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(View adView);
    }

    public static final class Builder {
        private AdEventListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is ignored here, unlike the SDK, where it receives each loaded native ad.
         */
        public Builder forNativeAd(NativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdEventListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
