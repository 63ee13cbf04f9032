package com.calvofen.paint.view.paint;

import com.calvofen.paint.aty.EditActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

// Keeps the loaded rewarded ad on the activity; the tips icon shows whether one is there.
public class RewardedLoadListener {
    private final EditActivity activity;

    public RewardedLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(RewardedAd ad) {
        // The activity keeps its own reference, separate from the manager's.
        activity.rewardedAd = ad;
        activity.updateTipsIcon();
    }

    public void onFailed(String error) {
        // A failed load clears the activity's ad so the tips icon shows none.
        activity.rewardedAd = null;
        activity.updateTipsIcon();
    }
}
