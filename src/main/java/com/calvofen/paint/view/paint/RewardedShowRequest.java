package com.calvofen.paint.view.paint;

// What a rewarded ad is shown for; the manager shows the ad it loaded for its configured unit.
public class RewardedShowRequest {
    /**
     * Sent as the ad_show event's value when the ad is shown.
     */
    public final String placement;

    public RewardedShowRequest(String adUnit, String placement, boolean isRetry) {
        this.placement = placement;
    }
}
