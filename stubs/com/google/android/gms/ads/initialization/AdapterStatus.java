// Stand-in for the Google Mobile Ads SDK: one adapter's status (description, latency in ms).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
