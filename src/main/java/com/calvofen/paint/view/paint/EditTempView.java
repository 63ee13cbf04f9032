/*
 * Shows the open areas of the selected colour with a faint tint and plays the fill animation for a
 * tap: touchAt checks the tapped area, then a circle grows from the tap over 300 ms, clipped to
 * that area's path. When the animation ends, the fill is handed to the activity's colour view
 * through fillAt at the tapped point. setFillColorPaint must be called before anything is drawn,
 * and bmpWidth and bmpHeight must be set for taps to be accepted.
 */
package com.calvofen.paint.view.paint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import com.calvofen.paint.bean.ColorArea;

import java.util.ArrayList;

// The temp layer: shows the selected colour's open areas, and a tapped area filling up from the
// tap before EditColorView takes it.
public class EditTempView extends EditDefaultView {
    public ValueAnimator fillAnimator;
    /**
     * Paint size in pixels; while both are 0 every tap is rejected by the bounds check.
     */
    public int bmpWidth, bmpHeight;
    private FillColorPaint fillColorPaint;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Taps whose fill is still animating.
    private final ArrayList<Point> touchPointList = new ArrayList<>();
    private ColorArea animArea;
    private Point animPoint;
    private float animRadius;

    public EditTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColorPaint(FillColorPaint paint) {
        fillColorPaint = paint;
        highlightPaint.setColor(paint.getColor());
        // setAlpha comes after setColor because setColor replaces the alpha; 60 of 255 leaves a
        // faint tint of the selected colour.
        highlightPaint.setAlpha(60);
    }

    public ArrayList<Point> getTouchPointList() {
        return touchPointList;
    }

    // A tap at a paint point: an open area of the selected colour starts filling.
    public void touchAt(int x, int y) {
        if (x < 0 || y < 0 || x >= bmpWidth || y >= bmpHeight) {
            return;
        }
        ColorArea area = getDataManager().findArea(x, y);
        // colorIndex counts from 1 while selectedColorIndex counts from 0, hence the + 1; a tap
        // outside any area, on a filled area or on another colour's area does nothing.
        if (area == null || area.isDrawn() || area.colorIndex != getActivity().selectedColorIndex + 1) {
            return;
        }
        if (fillAnimator != null && fillAnimator.isRunning()) {
            // end() rather than cancel() jumps the earlier animation to its finish, so its end
            // listener still fills that earlier area before the new one starts.
            fillAnimator.end();
        }
        final Point point = new Point(x, y);
        touchPointList.add(point);
        animArea = area;
        animPoint = point;
        // The radius runs from 0 to the larger paint side, e.g. 0 to 1000 on a 1000 by 800 paint.
        fillAnimator = ValueAnimator.ofFloat(0, Math.max(bmpWidth, bmpHeight));
        fillAnimator.setDuration(300);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared so the redraw below no longer draws the circle.
                animArea = null;
                touchPointList.remove(point);
                getActivity().mEditColorView.fillAt(point.x, point.y);
                invalidate();
            }
        });
        fillAnimator.start();
    }

    // Stops a running fill animation without filling; its point stays in the touch list.
    public void flushTouch() {
        if (fillAnimator != null && fillAnimator.isRunning()) {
            // Listeners go first because cancel also calls onAnimationEnd, which would otherwise
            // fill the area.
            fillAnimator.removeAllListeners();
            fillAnimator.cancel();
        }
        animArea = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PaintDataManager data = getDataManager();
        if (data == null || fillColorPaint == null) {
            return;
        }
        canvas.concat(transMatrix);
        int colorIndex = getActivity().selectedColorIndex + 1;
        // Guards a selected index with no areas, which would make get return null.
        if (data.colorAreaSets.containsKey(colorIndex)) {
            for (ColorArea area : data.colorAreaSets.get(colorIndex).getAreas()) {
                if (!area.isDrawn()) {
                    canvas.drawPath(area.path, highlightPaint);
                }
            }
        }
        if (animArea != null) {
            // save and restore keep the clip to this one area, so nothing drawn later is cut by
            // it.
            canvas.save();
            canvas.clipPath(animArea.path);
            canvas.drawCircle(animPoint.x, animPoint.y, animRadius, fillColorPaint);
            canvas.restore();
        }
    }
}
