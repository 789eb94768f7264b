// Stand-in for the Google Mobile Ads SDK (not served here): initialisation completes at once,
// with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;

public final class MobileAds {

    /** Initialises the SDK and reports an empty adapter status to the listener. */
    public static void a(Context context, g4.c_2 listener) {
        listener.a(Collections::emptyMap);
    }
}
