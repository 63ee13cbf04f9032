package com.calvofen.paint.view.paint;

import android.content.Context;
import android.util.Log;

// Analytics is a service that is not rebuilt here: events go to the log.
public class Analytics {
    public static void logEvent(Context context, String event, String value) {
        // Event and value share a single log line under the tag Analytics.
        Log.i("Analytics", event + ": " + value);
    }
}
