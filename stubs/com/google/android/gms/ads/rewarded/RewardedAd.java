/*
 * Stand-in for the Google Mobile Ads rewarded ad. play-services-ads is not served here and ads are a
 * service that is not rebuilt: this stand-in has no ad network and never fills a request, unless a
 * test's own call to makeAvailable puts one ad in stock.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

public class RewardedAd {
    private static int stockedReward;
    private final int rewardAmount;

    private RewardedAd(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    // For tests only: the next load gets an ad that rewards the given amount.
    public static void makeAvailable(int rewardAmount) {
        stockedReward = rewardAmount;
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        if (stockedReward > 0) {
            RewardedAd ad = new RewardedAd(stockedReward);
            stockedReward = 0;
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad("No fill");
        }
    }

    public void show(Activity activity, ShowCallback callback) {
        // Rewards at once without showing anything, unlike the real ad.
        callback.onUserEarnedReward(rewardAmount);
        callback.onAdDismissed();
    }

    public interface LoadCallback {
        void onAdLoaded(RewardedAd ad);

        void onAdFailedToLoad(String error);
    }

    public interface ShowCallback {
        void onUserEarnedReward(int amount);

        void onAdDismissed();
    }
}
