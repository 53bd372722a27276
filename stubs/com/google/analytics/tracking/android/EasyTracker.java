/*
 * Stand-in for the Google Analytics SDK (EasyTracker), which no registry serves here.
 * Only the members the app calls: each start and stop of a tracked screen is written to the log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

    private static EasyTracker instancia;

    public static EasyTracker getInstance(Context context) {
        if (instancia == null) {
            instancia = new EasyTracker();
        }
        return instancia;
    }

    public void activityStart(Activity activity) {
        Log.i("Analytics", "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i("Analytics", "stop " + activity.getClass().getSimpleName());
    }
}
