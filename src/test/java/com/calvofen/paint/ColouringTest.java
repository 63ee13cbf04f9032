/*
 * Drives the edit screen on the sample paint with taps and touch gestures, then checks what they
 * change. The first test selects the third colour and taps areas. A tap on another colour's area
 * counts nothing. A tap on an open area of the selected colour fills it and counts a step. A
 * repeat tap counts nothing. Filling the colour's last area marks it and moves the selection on.
 * The second test pans, pinches and resets the zoom, checking the touch view's scale and x
 * translation.
 */
package com.calvofen.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.calvofen.paint.aty.EditActivity;

import org.junit.Test;

public class ColouringTest extends PaintTestBase {
    @Test
    public void picksAColourAndFillsOnlyItsAreas() {
        EditActivity activity = open(SAMPLE, false, false);
        // Palette position 2 is the third colour, so clicking its holder selects index 2 and marks
        // that view selected.
        click(activity.mRvSelectColor.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, activity.selectedColorIndex);
        assertTrue(activity.mRvSelectColor.findViewHolderForAdapterPosition(2).itemView.isSelected());
        // (200, 90) is the first colour's area in colourAll's order, so with the third colour
        // selected the count stays at 0/5.
        tapPaint(activity, 200, 90);
        assertEquals("0/5", activity.mTvStep.getText().toString());
        tapPaint(activity, 110, 250);
        assertEquals("1/5", activity.mTvStep.getText().toString());
        // bmpColored is read at paint coordinates, so the filled point is no longer white.
        assertNotEquals(Color.WHITE, activity.mEditColorView.bmpColored.getPixel(110, 250));
        // A second tap on an area that is already filled adds no step.
        tapPaint(activity, 110, 250);
        assertEquals("1/5", activity.mTvStep.getText().toString());
        // The second window finishes colour 3: it is marked and colour 4 is jumped to.
        tapPaint(activity, 290, 250);
        // Gives the jump to the next colour time to end before the marks are read.
        idleFor(600);
        assertTrue(activity.colorFilled.get(2));
        assertEquals(3, activity.selectedColorIndex);
    }

    @Test
    public void dragPansPinchZoomsAndTheZoomButtonShowsTheFullPicture() {
        EditActivity activity = open(SAMPLE, false, false);
        // Values from before the gesture, used as the base for the expected results below.
        float minScale = activity.paintData.minScale, x = activity.mEditTouchView.getScaleMatrixTransX();
        touch(activity, MotionEvent.ACTION_DOWN, 1, 0);
        touch(activity, MotionEvent.ACTION_MOVE, 1, 0);
        // The second pointer goes down with index 1 packed into the action, which puts the pair
        // 100 px apart around x 140.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100);
        // Spreading the pointers from 100 to 200 px apart doubles the scale.
        touch(activity, MotionEvent.ACTION_MOVE, 2, 200);
        touch(activity, MotionEvent.ACTION_UP, 1, 0);
        // Panned 40 px, then doubled about the pinch's centre (140, 200).
        assertEquals(2 * (x + 40) - 140, activity.mEditTouchView.getScaleMatrixTransX(), 0.01);
        assertEquals(2 * minScale, activity.mEditTouchView.getScale(), 0.01);
        // The zoom button animates back to the minimum scale and the paint's first translation,
        // hence the idle.
        click(activity.mIvZoom);
        idleFor(500);
        assertEquals(minScale, activity.mEditTouchView.getScale(), 0.001);
        assertEquals(activity.paintData.initTransX, activity.mEditTouchView.getScaleMatrixTransX(), 0.01);
    }

    // A touch with pointers set apart by span around (100, 200), the first one moved 40 px right by
    // the first move.
    private static void touch(EditActivity activity, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // A down puts the centre at x 100 and every later event at 140, so the first move is
            // the 40 px pan. With span 0 a single pointer sits on the centre; with span 100 the
            // two pointers sit at x 90 and 190.
            coords[i].x = (action == MotionEvent.ACTION_DOWN ? 100 : 140) + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 200;
        }
        activity.mEditTouchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }
}
