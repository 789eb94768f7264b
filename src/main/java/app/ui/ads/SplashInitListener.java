/*
 * Runs when the splash screen's remote-config task completes and decides when to leave for the
 * home activity. On success it copies the ad unit IDs from remote config into the static Globals
 * fields. It then waits five seconds before starting the home activity and finishing the splash.
 * On failure it navigates at once, and Globals keep whatever values they already held.
 */
package app.ui.ads;

import android.content.Intent;
import android.os.Handler;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;
import com.torteren.border.light.wallpaper.Phone_Splash;

import shared.Globals;

import tasks.CompletionListener;
import tasks.PendingResult;

public final class SplashInitListener implements CompletionListener<Boolean> {
    public final Phone_Splash splash;

    public SplashInitListener(Phone_Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onComplete(PendingResult<Boolean> result) {
        if (result.succeeded()) {
            Globals.bannerId = this.splash.remoteConfig.getValue("sfbanner");
            Globals.nativeId = this.splash.remoteConfig.getValue("sfnative");
            Globals.nativeId1 = this.splash.remoteConfig.getValue("sfnative1");
            Globals.interstitialId = this.splash.remoteConfig.getValue("sfinter");
            Globals.interstitialId1 = this.splash.remoteConfig.getValue("sfinter1");
            Globals.interstitialId2 = this.splash.remoteConfig.getValue("sfinter2");
            Globals.interstitialId3 = this.splash.remoteConfig.getValue("sfinter3");
            Globals.appOpenId = this.splash.remoteConfig.getValue("sfdopen");
            // The no-argument Handler binds to the calling thread's Looper, so onComplete must run
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Phone_Splash splash = SplashInitListener.this.splash;
                    int flag = Phone_Splash.defaultFlag;
                    splash.startActivity(new Intent(splash, Phone_Home_Activity.class));
                    splash.finish();
                }
            }, 5000L);
        } else {
            Phone_Splash splash = this.splash;
            int flag = Phone_Splash.defaultFlag;
            // Finishing the splash after the start keeps Back from returning to it.
            splash.startActivity(new Intent(splash, Phone_Home_Activity.class));
            splash.finish();
        }
    }
}
