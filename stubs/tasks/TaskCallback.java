// Stand-in for the Google Mobile Ads SDK: the load callback of an interstitial ad.
package tasks;

import adcore.TaskError;

public abstract class TaskCallback {
    public abstract void onLoadSuccess(Object interstitialAd);

    public abstract void onLoadFailed(TaskError error);
}
