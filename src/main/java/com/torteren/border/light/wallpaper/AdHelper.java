/*
 * Static handoff between a screen that shows an ad and FullScreenAdCallback: showAd parks the
 * listener, and the dismissal callback clears the ad and runs that listener.
 */
package com.torteren.border.light.wallpaper;

import android.app.Activity;

import tasks.PendingTask;

/**
 * Shows the interstitial that the home screen loaded, before a feature screen opens.
 */
public final class AdHelper {
    /** The loaded interstitial (AppOpenLoadCallback), or null when none is loaded. */
    public static PendingTask interstitialAd;
    /** Waits for the interstitial on screen to be dismissed (FullScreenAdCallback). */
    static AdCompletionListener pendingListener;

    public interface AdCompletionListener {
        void onFinished();
    }

    /** Shows the loaded ad and finishes when it is dismissed, or finishes at once without one. */
    public static void showAd(Activity activity, AdCompletionListener listener) {
        if (interstitialAd == null) {
            listener.onFinished();
            return;
        }
        // One listener waits at a time: a second showAd before dismissal replaces the first, which
        // the dismissal then does not run.
        pendingListener = listener;
        interstitialAd.show(activity);
    }
}
