/*
 * When a native ad view arrives, it empties the given container and adds that view, so the
 * container shows only the latest ad.
 */
package app.ui.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;

import com.google.android.gms.ads.AdLoader;

/** Puts a loaded native ad into the home screen's ad container. */
public final class NativeAdListener implements AdLoader.NativeAdLoadedListener {
    public final Phone_Home_Activity activity;
    public final LinearLayout container;

    public NativeAdListener(Phone_Home_Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(View adView) {
        // Clearing first keeps a second loaded ad from stacking beside the first; a view can have
        // one parent, so adding an ad view already attached elsewhere throws.
        container.removeAllViews();
        container.addView(adView);
    }
}
