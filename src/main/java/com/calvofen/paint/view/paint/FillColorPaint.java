package com.calvofen.paint.view.paint;

import android.graphics.Paint;

// The paint of the selected colour.
public class FillColorPaint extends Paint {
    public FillColorPaint(int color) {
        super(Paint.ANTI_ALIAS_FLAG);
        // FILL, so the circle drawn in EditTempView covers a disc instead of an outline.
        setStyle(Style.FILL);
        setColor(color);
    }
}
