package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// "Photo" in the share dialog.
public class PhotoShareClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final int from;
    private final AppDialog dialog;

    public PhotoShareClickListener(EditActivity activity, int from, AppDialog dialog) {
        this.activity = activity;
        this.from = from;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkStoragePermissionAndSave(from, 1);
    }
}
