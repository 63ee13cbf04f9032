/*
 * Draws, for every area not yet filled, its colour index as text at the area's number spot through
 * transMatrix, so a number disappears once its area is filled and the view is redrawn.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calvofen.paint.bean.ColorArea;
import com.calvofen.paint.bean.ColorAreaSet;

// The numbers of the areas still open, each its colour index.
public class EditNumView extends EditDefaultView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF757575);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PaintDataManager data = getDataManager();
        if (data == null) {
            return;
        }
        canvas.concat(transMatrix);
        for (ColorAreaSet set : data.colorAreaSets.values()) {
            for (ColorArea area : set.getAreas()) {
                if (!area.isDrawn()) {
                    ColorArea.NumData num = area.getNumData();
                    // The size is set per area before each draw, so each number is sized to its
                    // own area.
                    textPaint.setTextSize(num.getSize());
                    // The baseline sits below topY by 0.8 of the ascent, which is negative, so
                    // subtracting moves down; for a size whose ascent is -20 the baseline is at
                    // topY + 16.
                    canvas.drawText(String.valueOf(set.getColorIndex()), num.getCenterX(),
                            num.getTopY() - textPaint.ascent() * 0.8f, textPaint);
                }
            }
        }
    }
}
