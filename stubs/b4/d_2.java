// Stand-in for the Google Mobile Ads SDK: the native ad loader and its builder. Every load
// answers "no fill" through the ad listener; no native ad is ever handed out.
package b4;

import android.content.Context;
import android.view.View;

import adcore.AdEventListener;
import adcore.Loads;

public final class d_2 {
    private final AdEventListener adListener;

    d_2(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void a(e_2 request) {
        if (adListener != null) {
            Loads.noFill(adListener::onFailedToLoad);
        }
    }

    /** Receives a loaded native ad, as the view that shows it. */
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(View adView);
    }

    public static final class a_2 {
        private AdEventListener adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 forNativeAd(NativeAdLoadedListener listener) {
            return this;
        }

        public a_2 withAdListener(AdEventListener listener) {
            this.adListener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(adListener);
        }
    }
}
