/*
 * Checks tips and rewarded ads. A tip uses one of the starting ten and zooms onto an area of the
 * selected colour. With no tips left, the tip button asks for a rewarded ad, and a stocked ad
 * gives tips when shown. Also checks that home closes the screen.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.AppUtils;
import com.calvofen.paint.view.paint.CommonUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TipsAndAdsTest extends PaintTestBase {
    @Test
    public void aTipZoomsToAnOpenAreaOfTheSelectedColourAndUsesOneTip() {
        EditActivity activity = open(SAMPLE, false, false);
        // The default of -1 makes a missing value fail the check for 10.
        assertEquals(10, CommonUtils.getInt(activity, "TIPS_COUNT", -1));
        click(activity.mIvTips);
        idleFor(500);
        assertEquals(9, CommonUtils.getInt(activity, "TIPS_COUNT", -1));
        // The roof's number (size 80) is zoomed to 80 px, scale 1, below the middle of the screen.
        assertEquals(1, activity.mEditTouchView.getScale(), 0.001);
        // At scale 1, paint x 200 lands at 200 + (width / 2 - 200), the middle of the screen.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2f - 200,
                activity.mEditTouchView.getScaleMatrixTransX(), 0.01);
    }

    @Test
    public void withNoTipsARewardedAdIsAskedForThenShownAndRewards() {
        EditActivity activity = open(SAMPLE, false, false);
        // AdView.loadAd always reports a failed load, so the banner stays gone.
        assertEquals(View.GONE, activity.mAdBanner.getVisibility());
        AppUtils.INSTANCE.putInt(activity, "TIPS_COUNT", 0);
        click(activity.mIvTips);
        // No ad is stocked, so RewardedAd.load fails and a toast asks the user to wait.
        assertEquals(activity.getString(R.string.edit_no_ad_pls_wait), ShadowToast.getTextOfLatestToast());
        // Stocks one ad worth 3 tips for the next load only.
        RewardedAd.makeAvailable(3);
        click(activity.mIvTips);
        assertNotNull(activity.rewardedAd);
        idleFor(1000);
        click(activity.mIvTips);
        // TIPS_COUNT goes from 0 to 3, the ad's reward.
        assertEquals(3, CommonUtils.getInt(activity, "TIPS_COUNT", -1));
    }

    @Test
    public void homeClosesTheScreen() {
        EditActivity activity = open(SAMPLE, true, false);
        click(activity.mIvHome);
        assertTrue(activity.isFinishing());
    }
}
