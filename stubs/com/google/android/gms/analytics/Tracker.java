/*
 * Stand-in for the Google Analytics SDK (Tracker), which no registry serves here.
 * Only the members the app calls: a sent hit is written to the log, nothing leaves the device.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        Log.i("Analytics", trackingId + " " + params + " advertisingId=" + advertisingIdCollection);
    }
}
