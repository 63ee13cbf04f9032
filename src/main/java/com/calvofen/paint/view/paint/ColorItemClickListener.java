/*
 * Passes palette taps to the activity's selectColor, ignoring them while the adapter is locked.
 */
package com.calvofen.paint.view.paint;

import com.calvofen.paint.aty.EditActivity;

// A pick in the palette.
public class ColorItemClickListener {
    private final EditActivity activity;

    public ColorItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        if (!activity.colorAdapter.isLocked) {
            activity.selectColor(position);
        }
    }
}
