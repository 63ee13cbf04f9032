package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// After the ribbon of a finished paint, the replay starts.
public class RibbonAnimationListener implements FrameAnimator.Listener {
    private final EditActivity activity;

    public RibbonAnimationListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        // Invisible rather than gone, so the ribbon keeps its space in the layout.
        activity.mIvRibbon.setVisibility(View.INVISIBLE);
        activity.hidePlayButton();
    }
}
