/*
 * Shows a short toast with the share_saved string, using the activity as its context.
 */
package com.calvofen.paint.view.paint;

import android.widget.Toast;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;

// Tells the user the picture is in the gallery.
public class PhotoSavedRunnable implements Runnable {
    private final EditActivity activity;

    public PhotoSavedRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.share_saved, Toast.LENGTH_SHORT).show();
    }
}
