/*
 * Stand-in for the Google Mobile Ads banner view. play-services-ads is not served here and ads are a
 * service that is not rebuilt: this banner never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String adUnitId) {
        super(context);
    }

    public void loadAd(Listener listener) {
        // Fails at once, unlike the real banner, which requests an ad asynchronously.
        listener.onAdFailedToLoad("No fill");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad(String error);
    }
}
