/*
 * Stand-in for the Google Mobile Ads interstitial. play-services-ads is not served here and ads are
 * a service that is not rebuilt: no interstitial is ever loaded.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, LoadCallback callback) {
        callback.onAdFailedToLoad("No fill");
    }

    public void show(Activity activity, Runnable onDismissed) {
        onDismissed.run();
    }

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(String error);
    }
}
