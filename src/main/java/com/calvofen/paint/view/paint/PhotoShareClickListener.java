/*
 * Closes the share dialog, then asks the activity to check the storage permission and save,
 * passing on where the share came from and a file type.
 */
package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// "Photo" in the share dialog.
public class PhotoShareClickListener implements View.OnClickListener {
    protected final EditActivity activity;
    protected final int from;
    private final AppDialog dialog;
    private final int fileType;

    /**
     * The public constructor always passes file type 1. The video subclass passes 2 through the
     * protected one.
     */
    public PhotoShareClickListener(EditActivity activity, int from, AppDialog dialog) {
        this(activity, from, dialog, 1);
    }

    protected PhotoShareClickListener(EditActivity activity, int from, AppDialog dialog, int fileType) {
        this.activity = activity;
        this.from = from;
        this.dialog = dialog;
        this.fileType = fileType;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkStoragePermissionAndSave(from, fileType);
    }
}
