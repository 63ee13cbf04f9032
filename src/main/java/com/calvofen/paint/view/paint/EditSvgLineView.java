/*
 * Draws the line art above the other layers: while a gesture runs, setIsOperating(true) switches
 * it to the cached lineBitmap, which is cheaper to draw, and otherwise it draws the vector picture
 * held by PaintDataManager. Nothing is drawn until lineRect is set.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

// The line art on top. lineBitmap (1024 px) holds the picture at drawRect; it is drawn at lineRect
// while the view is moving, the sharp picture itself otherwise.
public class EditSvgLineView extends EditDefaultView {
    public Bitmap lineBitmap;
    public Rect lineRect;
    public Rect drawRect;
    private boolean isOperating;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditSvgLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        PaintDataManager data = getDataManager();
        // drawRect is the part of lineBitmap that holds the picture, its longer side scaled to
        // 1024; a 2000 by 1500 paint gives scale 0.512 and a 1024 by 768 rect.
        float scale = 1024f / Math.max(data.width, data.height);
        drawRect = new Rect(0, 0, Math.round(data.width * scale), Math.round(data.height * scale));
    }

    public void setIsOperating(boolean operating) {
        isOperating = operating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PaintDataManager data = getDataManager();
        if (data == null || lineRect == null) {
            return;
        }
        canvas.concat(transMatrix);
        // A missing or recycled bitmap falls back to the picture even during a gesture.
        if (isOperating && lineBitmap != null && !lineBitmap.isRecycled()) {
            canvas.drawBitmap(lineBitmap, drawRect, lineRect, paint);
        } else if (data.linePicture != null) {
            canvas.drawPicture(data.linePicture, lineRect);
        }
    }
}
