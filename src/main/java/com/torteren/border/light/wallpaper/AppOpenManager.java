/*
 * Loads and shows an app-open ad whenever the process returns to the foreground. The constructor
 * registers this object for per-activity callbacks, which keep currentActivity pointing at the
 * last activity that was started or resumed. It also observes the process lifecycle, whose
 * ON_START event calls onStart. onStart shows a cached ad on currentActivity when one is held and
 * isShowingAd is false. Otherwise it calls loadAd, whose callback stores the result in appOpenAd
 * for a later foreground entry.
 */
package com.torteren.border.light.wallpaper;

import shared.Globals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.ads.AppOpenContentCallbacks;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{

    /**
     * Holds at most one loaded ad; while it is non-null, loadAd sends no request and onStart may
     * show it.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;

    /**
     * Static, so every instance shares it; onStart will not show an ad while it is true.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication)
    {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START once when the process comes to the foreground, not
        // on every activity change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }



    public void loadAd() {
        // Skips the request while an ad is already cached, so repeated onStart calls do not reload
        // it.
        if (appOpenAd != null ? true : false) {
            return;
        }

        loadCallback =
                new    AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {

                        // Only stored here; the ad is shown on a later ON_START, not when it
                        // arrives.
                        appOpenAd = ad;
                    }

                    /**
                     * Called when a app open ad has failed to load.
                     *
                     * @param loadAdError object that describes the error that occurred.
                     */
                    @Override
                    public void onAdFailedToLoad(adcore.TaskError loadAdError) {
                    }
                };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        AppOpenAd.load(
                application, Globals.appOpenId, request, loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Same as !isShowingAd && appOpenAd != null.
        if (isShowingAd ? false : (appOpenAd != null ? true : false)) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenContentCallbacks fullScreenContentCallback = new AppOpenContentCallbacks(
                            this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Reached both without an ad and while one is showing; in the second case appOpenAd is
            // set, so loadAd returns at once.
            loadAd();
        }

        Log.d("AppOpenManager", "onStart");
    }


    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so no reference to a destroyed activity is kept.
        currentActivity = null;
    }


}
