/*
 * The loading image and the fail layout are found by id once inflation finishes, so both methods
 * need the view to come from a layout. startLoading shows the view, hides the fail layout and
 * spins the loading image around its centre, one even turn a second, without end. stopLoading only
 * clears that animation and leaves every visibility as it is.
 */
package com.calvofen.paint.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvofen.paint.by.number.coloring.book.R;

// Covers the edit screen while a paint downloads or loads: a turning loading image, or the fail
// view with Retry. Its children come from the layout.
public class DownloadingView extends FrameLayout {
    public ImageView mIvLoading;
    public LinearLayout mLyFail;

    public DownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIvLoading = findViewById(R.id.ivLoading);
        mLyFail = findViewById(R.id.lyFail);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
        mLyFail.setVisibility(View.GONE);
        mIvLoading.setVisibility(View.VISIBLE);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mIvLoading.startAnimation(rotate);
    }

    public void stopLoading() {
        mIvLoading.clearAnimation();
    }
}
