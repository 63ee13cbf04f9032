/*
 * init renders the paint data's line picture into a new bitmap of the paint's width and height.
 * onDraw draws that bitmap fitted and centred with the same rule as the other share layers, and
 * skips it while it is null or recycled.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// The share screen's line art, drawn once into lineBitmap.
public class ShareSvgLineView extends View {
    public Bitmap lineBitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ShareSvgLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // The activity's paint data must already hold width, height and linePicture, because all
        // three are read here.
        PaintDataManager data = ((EditActivity) getContext()).paintData;
        lineBitmap = Bitmap.createBitmap(data.width, data.height, Bitmap.Config.ARGB_8888);
        new Canvas(lineBitmap).drawPicture(data.linePicture);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineBitmap != null && !lineBitmap.isRecycled()) {
            canvas.drawBitmap(lineBitmap, null, ShareColorView.fitRect(this, lineBitmap.getWidth(), lineBitmap.getHeight()), paint);
        }
    }
}
