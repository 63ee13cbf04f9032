package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// "Video" in the share dialog; the video goes where from says once it is exported.
public class VideoShareClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final int from;
    private final AppDialog dialog;

    public VideoShareClickListener(EditActivity activity, int from, AppDialog dialog) {
        this.activity = activity;
        this.from = from;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.paintData.videoShareFrom = from;
        activity.checkStoragePermissionAndSave(from, 2);
    }
}
