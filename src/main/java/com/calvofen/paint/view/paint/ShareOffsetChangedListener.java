/*
 * Sets one alpha on the share screen's master, colour, line and play views as the app bar scrolls.
 */
package com.calvofen.paint.view.paint;

import com.calvofen.paint.aty.EditActivity;
import com.google.android.material.appbar.AppBarLayout;

// The picture in the share screen's app bar fades as the bar collapses.
public class ShareOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    private final EditActivity activity;

    public ShareOffsetChangedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // Alpha falls linearly from 1 when the bar is fully expanded to 0 when it is fully
        // collapsed. An offset of -150 in a 300 range gives 0.5. A zero range keeps full opacity
        // and avoids dividing by zero.
        float alpha = range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range;
        activity.mShareMasterView.setAlpha(alpha);
        activity.mShareColorView.setAlpha(alpha);
        activity.mShareSvgLineView.setAlpha(alpha);
        activity.mIvPlay.setAlpha(alpha);
    }
}
