/*
 * Tracks app-open ad display through the manager's static isShowingAd flag. On dismissal it drops
 * the spent ad and at once requests a new one.
 */
package app.ui.ads;

import com.torteren.border.light.wallpaper.AppOpenManager;

public final class AppOpenContentCallbacks extends adcore.FullScreenCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallbacks(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void onAdImpression() {
    }

}
