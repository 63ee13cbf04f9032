package com.calvofen.paint.view.paint;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

// Shows a loaded interstitial; without one the caller goes on at once and one is loaded for next time.
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    private InterstitialAd loadedAd;

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String placement, final InterstitialCallback callback) {
        InterstitialAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            callback.onFinished(false);
            load(activity);
            return;
        }
        Analytics.logEvent(activity, "ad_show", placement);
        ad.show(activity, new Runnable() {
            @Override
            public void run() {
                callback.onFinished(true);
            }
        });
    }

    private void load(Activity activity) {
        InterstitialAd.load(activity, AdUnitIds.INTERSTITIAL, new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loadedAd = null;
            }
        });
    }
}
