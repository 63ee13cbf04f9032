/*
 * Keeps the colour layer in bmpColored and draws into it through colorCanvas; both are assigned
 * from outside before use. fillAt paints one accepted area onto that bitmap through ColorPainter,
 * then refreshes the number view, the step count and, when a colour is finished, the palette.
 * onDraw only blits the bitmap through transMatrix, multiplying it over the master when there is
 * one.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.bean.ColorArea;

// The colour layer: bmpColored holds the filled areas on white, multiplied over the master.
public class EditColorView extends EditDefaultView {
    /**
     * Must point at bmpColored before fillAt runs, since fills are drawn only here.
     */
    public Canvas colorCanvas;
    public Bitmap bmpColored;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint multiplyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    public Bitmap getBmpColored() {
        return bmpColored;
    }

    // Fills the unfilled area at a paint point when it is of the selected colour; a finished colour
    // is marked and the next unfinished one jumped to.
    public boolean fillAt(int x, int y) {
        EditActivity activity = getActivity();
        PaintDataManager data = getDataManager();
        ColorArea area = data.findArea(x, y);
        // Area colour indices count from 1 and the selected index from 0, so palette position 2
        // matches colour index 3. data.fill runs last, so nothing is recorded for an area that
        // fails the earlier checks.
        if (area == null || area.colorIndex != activity.selectedColorIndex + 1 || !data.fill(area)) {
            return false;
        }
        // The fill is drawn into the bitmap once; onDraw only copies that bitmap.
        data.colorPainter.drawArea(colorCanvas, area.id, data.getColorSet(area).getColor(), data.hasMaster);
        invalidate();
        activity.mEditNumView.invalidate();
        activity.updateStepCount();
        // colorFinishedList is indexed from 0, hence colorIndex - 1.
        if (data.colorFinishedList.get(area.colorIndex - 1)) {
            // The palette locks only when every colour is finished.
            activity.colorAdapter.isLocked = !data.colorFinishedList.contains(false);
            activity.colorAdapter.notifyDataSetChanged();
            activity.mEditTouchView.jumpToNextColor();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap would throw, so nothing is drawn until a live bitmap is set.
        if (bmpColored == null || bmpColored.isRecycled()) {
            return;
        }
        canvas.concat(transMatrix);
        // The destination matches the bitmap's own size, so it is drawn 1:1 before transMatrix
        // maps it.
        canvas.drawBitmap(bmpColored, null, new Rect(0, 0, bmpColored.getWidth(), bmpColored.getHeight()),
                getDataManager().hasMaster ? multiplyPaint : paint);
    }
}
