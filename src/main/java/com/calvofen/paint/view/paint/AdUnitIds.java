/*
 * Ad unit names for the rewarded and banner placements.
 */
package com.calvofen.paint.view.paint;

public class AdUnitIds {
    public static final String REWARDED = "rewarded_tips";
    public static final String BANNER = "banner_edit";
}
