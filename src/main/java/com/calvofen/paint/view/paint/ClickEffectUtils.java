/*
 * One shared touch listener dims a view to 60% opacity on press and restores it on release or
 * cancel.
 */
package com.calvofen.paint.view.paint;

import android.view.MotionEvent;
import android.view.View;

// Dims a view while it is pressed; the click itself still goes through.
public class ClickEffectUtils {
    private static final View.OnTouchListener PRESS_EFFECT = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so click handling still runs.
            return false;
        }
    };

    public static void apply(View... views) {
        for (View view : views) {
            // Replaces any touch listener the view already had.
            view.setOnTouchListener(PRESS_EFFECT);
        }
    }
}
