package com.calvofen.paint.view.paint;

/**
 * Told when the ad step is over, whether or not an ad was shown.
 */
public interface InterstitialCallback {
    // isSuccess: an interstitial was shown.
    void onFinished(boolean isSuccess);
}
