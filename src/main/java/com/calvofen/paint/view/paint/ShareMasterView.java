/*
 * Draws the bitmap given to setMasterBmp, scaled to fit and centred by the same fitRect rule as
 * the colour view. Views of equal size therefore show the master and the colours in the same
 * place. Nothing is drawn while the bitmap is null or recycled.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// The share screen's master bitmap.
public class ShareMasterView extends View {
    public Bitmap masterBitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ShareMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMasterBmp(Bitmap bitmap) {
        masterBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (masterBitmap != null && !masterBitmap.isRecycled()) {
            canvas.drawBitmap(masterBitmap, null,
                    ShareColorView.fitRect(this, masterBitmap.getWidth(), masterBitmap.getHeight()), paint);
        }
    }
}
