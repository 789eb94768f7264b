// Stand-in for the Google Mobile Ads SDK: an interstitial ad. Every load answers "no fill"; an
// ad exists only where a test makes one, and it stays on screen until dismiss() is called, as
// a user would close it.
package tasks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adcore.FullScreenCallback;
import adcore.Loads;

public class PendingTask {
    private FullScreenCallback callback;
    public boolean showing;

    public static void load(Context context, String adUnitId, AdRequest request, TaskCallback callback) {
        // The context, unit id and request go unused, while the Mobile Ads SDK requests an ad with
        // them.
        Loads.noFill(callback::onLoadFailed);
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showing = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }

    public void dismiss() {
        showing = false;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
