// Stand-in for the Google Mobile Ads SDK (not served here): initialisation completes at once,
// with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {

    /** Initialises the SDK and reports an empty adapter status to the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called synchronously here; the SDK reports completion later.
        listener.onInitializationComplete(Collections::emptyMap);
    }
}
