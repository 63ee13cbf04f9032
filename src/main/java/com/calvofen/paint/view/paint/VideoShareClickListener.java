package com.calvofen.paint.view.paint;

import android.view.View;

import com.calvofen.paint.aty.EditActivity;

// "Video" in the share dialog; the video goes where from says once it is exported.
public class VideoShareClickListener extends PhotoShareClickListener {
    public VideoShareClickListener(EditActivity activity, int from, AppDialog dialog) {
        super(activity, from, dialog, 2);
    }

    @Override
    public void onClick(View v) {
        // Set before super.onClick starts the permission check and save, so it is in place when
        // the video is exported.
        activity.paintData.videoShareFrom = from;
        super.onClick(v);
    }
}
