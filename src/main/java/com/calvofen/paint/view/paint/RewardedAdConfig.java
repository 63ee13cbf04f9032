package com.calvofen.paint.view.paint;

public class RewardedAdConfig extends AdUnitConfig {
    public RewardedAdConfig(String adUnit) {
        super(adUnit);
    }
}
