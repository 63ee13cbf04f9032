/*
 * Draws the shared master bitmap, stretched into the paint's width by height box, through this
 * layer's transMatrix so it pans and zooms with the other layers.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

// The bottom layer: the paint's master bitmap.
public class EditMasterView extends EditDefaultView {
    /**
     * Static, so every EditMasterView reads the same bitmap; setMasterBmp on any of them replaces
     * it for all, though only the called view is invalidated.
     */
    public static Bitmap sMasterBmp;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMasterBmp(Bitmap bitmap) {
        sMasterBmp = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sMasterBmp == null || sMasterBmp.isRecycled() || getDataManager() == null) {
            return;
        }
        canvas.concat(transMatrix);
        // A null source rect draws the whole bitmap, so a master of another resolution still fills
        // the paint's box.
        canvas.drawBitmap(sMasterBmp, null, new Rect(0, 0, getDataManager().width, getDataManager().height), paint);
    }
}
