package com.calvofen.paint.view.paint;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.bean.MsgBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

// Reports a paint download: a complete archive goes out on EventBus, a failure to the
// activity's download handler (message 2, the fail view).
public class PaintDownloadCallback {
    private final EditActivity activity;

    public PaintDownloadCallback(EditActivity activity) {
        this.activity = activity;
    }

    public void onDownloaded(File file) {
        // Subscribers match on the "COMPLETE_DOWNLOAD_ZIP" key and get the archive's absolute path
        // as the value.
        EventBus.getDefault().post(new MsgBean("COMPLETE_DOWNLOAD_ZIP", file.getAbsolutePath()));
    }

    public void onFailed(Exception e) {
        Analytics.logEvent(activity, "custom_error", "download fail: " + e.getMessage());
        // The handler may be unset; then the failure is only logged and no fail view is shown.
        if (activity.downloadHandler != null) {
            activity.downloadHandler.sendEmptyMessage(2);
        }
    }
}
