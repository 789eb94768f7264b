/*
 * Logs, at debug level under the "MyApp" tag, the name, description and latency of each mediation
 * adapter once Mobile Ads initialization completes; the home screen passes one to
 * MobileAds.initialize.
 */
package com.torteren.border.light.wallpaper;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class AdStatusLogger implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // An empty adapter map logs nothing, and each entry gives exactly one log line.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.getDescription(), status.getLatency()));
        }
    }
}
