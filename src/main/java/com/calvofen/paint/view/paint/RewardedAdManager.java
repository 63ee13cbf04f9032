/*
 * One shared instance holds at most one loaded rewarded ad. load either hands back the ad it holds
 * or starts a new load, keeping the result and clearing it on failure. show takes the ad out
 * before showing it, so each loaded ad is shown once. The listener then hears of each reward and
 * of the dismissal.
 */
package com.calvofen.paint.view.paint;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

// Loads and shows the rewarded ad that pays for tips.
public class RewardedAdManager {
    public static final RewardedAdManager INSTANCE = new RewardedAdManager();
    private final AdUnitConfig config = new AdUnitConfig(AdUnitIds.REWARDED);
    private RewardedAd loadedAd;

    public AdUnitConfig getConfig() {
        return config;
    }

    // An ad already loaded is handed on at once, unless reload asks for a new one.
    public void load(Activity activity, String adUnit, boolean reload, final RewardedLoadListener listener) {
        if (loadedAd != null && !reload) {
            listener.onLoaded(loadedAd);
            return;
        }
        RewardedAd.load(activity, adUnit, new RewardedAd.LoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                loadedAd = ad;
                listener.onLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loadedAd = null;
                listener.onFailed(error);
            }
        });
    }

    public void show(Activity activity, RewardedShowRequest request, final RewardedShowListener listener) {
        RewardedAd ad = loadedAd;
        loadedAd = null;
        // With no ad held, onClosed runs straight away, so the caller goes down the same path as
        // after a dismissed ad.
        if (ad == null) {
            listener.onClosed();
            return;
        }
        Analytics.logEvent(activity, "ad_show", request.placement);
        ad.show(activity, new RewardedAd.ShowCallback() {
            @Override
            public void onUserEarnedReward(int amount) {
                listener.onRewarded(amount);
            }

            @Override
            public void onAdDismissed() {
                listener.onClosed();
            }
        });
    }
}
