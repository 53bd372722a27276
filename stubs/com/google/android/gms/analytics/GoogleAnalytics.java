/*
 * Stand-in for the Google Analytics SDK (GoogleAnalytics), which no registry serves here.
 * Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instancia;

    public static GoogleAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new GoogleAnalytics();
        }
        return instancia;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
