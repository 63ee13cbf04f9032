package com.calvofen.paint.view.paint;

import android.app.Activity;

// Interstitial ads are a service not rebuilt here (the ad SDK is not served): there is never an
// interstitial to show, so the caller goes on at once.
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String placement, InterstitialCallback callback) {
        // The callback always runs before show returns, and always with false.
        Analytics.logEvent(activity, "ad_no_fill", placement);
        callback.onFinished(false);
    }
}
