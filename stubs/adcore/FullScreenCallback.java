// Stand-in for the Google Mobile Ads SDK: the callback of a full-screen ad (interstitial or
// app-open): onAdShowedFullScreenContent() when it is shown, onAdDismissedFullScreenContent() when
// the user dismisses it, onAdImpression() on its impression.
package adcore;

public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
