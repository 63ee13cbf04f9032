/*
 * A CardView whose height is measured from its width, which keeps it square.
 */
package com.calvofen.paint.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

// A card as tall as it is wide.
public class SquareCardView extends CardView {
    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height equal the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
