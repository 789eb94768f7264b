/*
 * Serves as the completion callback for the ads SDK initialization, and its handler does nothing
 * with the reported status.
 */
package com.torteren.border.light.wallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Receives the completion of the ads initialization.
 * */

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
