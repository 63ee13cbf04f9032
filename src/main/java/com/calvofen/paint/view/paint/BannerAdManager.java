/*
 * load makes a new AdView the frame's only child and logs the placement. pause, resume and destroy
 * look for that AdView as the frame's first child. They do nothing on a frame whose first child is
 * not an AdView.
 */
package com.calvofen.paint.view.paint;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

// The banner in a frame, following its activity's life.
public class BannerAdManager {
    public static final BannerAdManager INSTANCE = new BannerAdManager();

    public void load(Activity activity, FrameLayout frame, String adUnit, String placement, BannerLoadListener listener) {
        AdView adView = new AdView(activity, adUnit);
        // Clearing the frame replaces any earlier banner and keeps the new AdView at index 0,
        // where find looks.
        frame.removeAllViews();
        frame.addView(adView);
        Analytics.logEvent(activity, "banner_load", placement);
        adView.loadAd(listener);
    }

    private static AdView find(FrameLayout frame) {
        return frame.getChildCount() > 0 && frame.getChildAt(0) instanceof AdView ? (AdView) frame.getChildAt(0) : null;
    }

    public void pause(FrameLayout frame) {
        AdView adView = find(frame);
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume(FrameLayout frame) {
        AdView adView = find(frame);
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy(FrameLayout frame) {
        AdView adView = find(frame);
        if (adView != null) {
            adView.destroy();
            // Removed after being destroyed, so later pause, resume or destroy calls find nothing.
            frame.removeView(adView);
        }
    }
}
