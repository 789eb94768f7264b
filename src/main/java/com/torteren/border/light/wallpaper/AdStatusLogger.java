package com.torteren.border.light.wallpaper;

import android.util.Log;

import java.util.Map;

/**
 * Logs one debug line per status-map entry under tag MyApp. An empty map logs nothing.
 */
public class AdStatusLogger implements g4.c_2 {
    @Override
    public void a(g4.b_2 initializationStatus) {
        Map<String, g4.a_2> statusMap = initializationStatus.b();
        for (String adapterClass : statusMap.keySet()) {
            g4.a_2 status = statusMap.get(adapterClass);
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.a(), status.b()));
        }
    }
}
