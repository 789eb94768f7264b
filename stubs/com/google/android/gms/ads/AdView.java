// Stand-in for the Google Mobile Ads SDK: a banner ad view. Its load answers "no fill", so it
// stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Empty: no request, no callback, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
