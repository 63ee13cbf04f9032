package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;
import com.google.android.gms.ads.AdView;

// Shows the banner frame when an ad comes, hides it when none does.
public class BannerLoadListener implements AdView.Listener {
    private final EditActivity activity;

    /**
     * The activity is held until the banner answers, since both callbacks reach mAdBanner through
     * it.
     */
    public BannerLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.mAdBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        activity.mAdBanner.setVisibility(View.GONE);
    }
}
