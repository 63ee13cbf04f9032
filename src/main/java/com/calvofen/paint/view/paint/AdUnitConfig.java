package com.calvofen.paint.view.paint;

// The ad unit an ad manager serves.
public class AdUnitConfig {
    public final String adUnit;

    /**
     * The unit string is kept exactly as given, without any check.
     */
    public AdUnitConfig(String adUnit) {
        this.adUnit = adUnit;
    }
}
