/*
 * Turns raw touches into edit actions: a touch that lifts without passing the touch slop is a tap,
 * mapped through the temp layer's inverse matrix to paint coordinates and passed to touchAt; a
 * one-finger drag pans through the activity's translateEditViews; two fingers scale all layers by
 * the change in their distance. The current scale and translation are read from the line layer's
 * transMatrix, since all layers are kept equal. jumpToNextColor selects the next unfinished colour
 * half a second later, unless setJumpColorInterrupt(true) is called in between.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvofen.paint.aty.EditActivity;

// Takes the touches over the edit layers: a tap fills, a drag pans and a pinch zooms all five
// layers; after a colour is finished it jumps to the next unfinished one.
public class EditTouchView extends View {
    /**
     * True from jumpToNextColor until its delayed step runs, whether or not that step is
     * interrupted.
     */
    public boolean isJumping;
    private boolean jumpColorInterrupt;
    private final int touchSlop;
    /**
     * Reused buffer for Matrix.getValues, so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private float lastX, lastY, downX, downY, lastSpan;
    private boolean isMoved;

    public EditTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private EditActivity getActivity() {
        return (EditActivity) getContext();
    }

    public void init() {
        isJumping = false;
        jumpColorInterrupt = false;
        isMoved = false;
    }

    // The current transform of the layers.
    private float value(int index) {
        getActivity().mEditSvgLineView.transMatrix.getValues(values);
        return values[index];
    }

    public float getScale() {
        return value(Matrix.MSCALE_X);
    }

    public float getScaleMatrixTransX() {
        return value(Matrix.MTRANS_X);
    }

    public float getScaleMatrixTransY() {
        return value(Matrix.MTRANS_Y);
    }

    public void setJumpColorInterrupt(boolean interrupt) {
        jumpColorInterrupt = interrupt;
    }

    // Selects the next unfinished colour after a short pause, unless a pick in the palette comes
    // first.
    public void jumpToNextColor() {
        final EditActivity activity = getActivity();
        int count = activity.colorFilled.size();
        for (int i = 1; i <= count; i++) {
            // The search starts after the selected colour and wraps round, ending on the selected
            // colour itself; with 5 colours and 3 selected it checks 4, 0, 1, 2, 3. If every
            // colour is finished nothing is scheduled.
            final int next = (activity.selectedColorIndex + i) % count;
            if (!activity.colorFilled.get(next)) {
                isJumping = true;
                // Reset here so an interrupt left from an earlier jump does not cancel this one.
                jumpColorInterrupt = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isJumping = false;
                        if (!jumpColorInterrupt) {
                            activity.selectColor(next);
                            activity.mRvSelectColor.smoothScrollToPosition(next);
                        }
                    }
                }, 500);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EditActivity activity = getActivity();
        // Before the paint and palette are loaded, touches are not consumed.
        if (activity.paintData == null || activity.colorAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                isMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the gesture a pinch, so no tap fires when the fingers
                // lift.
                isMoved = true;
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // lastSpan is 0 right after a finger lifts, which skips one zoom step instead
                    // of dividing by zero.
                    if (lastSpan > 0) {
                        zoom(span / lastSpan, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = span;
                } else {
                    // Panning starts only once the finger is farther than the slop from where it
                    // went down, so a small wobble still counts as a tap; movement inside the slop
                    // is not applied, since lastX and lastY follow every event.
                    if (!isMoved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        isMoved = true;
                    }
                    if (isMoved) {
                        activity.translateEditViews(event.getX() - lastX, event.getY() - lastY);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // The finger that stays goes on panning from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved) {
                    float[] point = {event.getX(), event.getY()};
                    // Screen point to paint point through the inverse of the layers' transform.
                    activity.mEditTempView.inverseMatrix.mapPoints(point);
                    activity.mEditTempView.touchAt((int) point[0], (int) point[1]);
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    // Scales all layers about a focus point, kept between the paint's minScale and maxScale.
    private void zoom(float factor, float focusX, float focusY) {
        EditActivity activity = getActivity();
        float scale = Math.max(activity.paintData.minScale,
                Math.min(activity.paintData.maxScale, getScale() * factor));
        factor = scale / getScale();
        for (EditDefaultView layer : new EditDefaultView[]{activity.mEditMasterView, activity.mEditColorView,
                activity.mEditTempView, activity.mEditNumView, activity.mEditSvgLineView}) {
            // postScale works about the focus in view coordinates, so the point between the
            // fingers stays put; updateMatrix keeps each inverse matrix in step for later taps.
            layer.transMatrix.postScale(factor, factor, focusX, focusY);
            layer.updateMatrix();
            layer.invalidate();
        }
    }
}
