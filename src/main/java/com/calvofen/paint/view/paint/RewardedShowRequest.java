package com.calvofen.paint.view.paint;

public class RewardedShowRequest {
    public final String adUnit;
    public final String placement;
    public final boolean isRetry;

    public RewardedShowRequest(String adUnit, String placement, boolean isRetry) {
        this.adUnit = adUnit;
        this.placement = placement;
        this.isRetry = isRetry;
    }
}
