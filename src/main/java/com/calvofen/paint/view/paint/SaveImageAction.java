package com.calvofen.paint.view.paint;

import com.calvofen.paint.aty.EditActivity;

// Saves and shares the photo or video once storage may be written.
public class SaveImageAction {
    private final EditActivity activity;
    private final int from, fileType;

    public SaveImageAction(EditActivity activity, int from, int fileType) {
        this.activity = activity;
        this.from = from;
        this.fileType = fileType;
    }

    /**
     * Run after the permission check passes; from and fileType go to saveImage as given.
     */
    public void invoke() {
        activity.saveImage(from, fileType);
    }
}
