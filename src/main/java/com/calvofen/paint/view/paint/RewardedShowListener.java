/*
 * Adds each reward amount to the stored TIPS_COUNT and refreshes the tips icon. On close it clears
 * the ad-showing flag and the activity's ad, then starts loading the next ad.
 */
package com.calvofen.paint.view.paint;

import com.calvofen.paint.MyApp;
import com.calvofen.paint.aty.EditActivity;

// A rewarded ad's reward gives tips; once it closes the next ad is loaded.
public class RewardedShowListener {
    private final EditActivity activity;

    public RewardedShowListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onRewarded(int amount) {
        // A negative stored count is treated as zero before the reward is added.
        int tips = Math.max(0, CommonUtils.getInt(activity, "TIPS_COUNT", 0));
        AppUtils.INSTANCE.putInt(activity, "TIPS_COUNT", tips + amount);
        activity.updateTipsIcon();
    }

    public void onClosed() {
        MyApp.isShowingAd = false;
        activity.rewardedAd = null;
        activity.updateTipsIcon();
        RewardedAdManager.INSTANCE.load(activity, AdUnitIds.REWARDED, false, new RewardedLoadListener(activity));
    }
}
