/*
 * setPercent moves the bar and label; a value of 100 or more calls complete. complete dismisses
 * the dialog, shares the video named in the EditActivity's paintData, and then notifies the
 * listener. The builder's context must be an EditActivity.
 */
package com.calvofen.paint.view.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.AppDialog;
import com.calvofen.paint.view.paint.AppUtils;

import java.io.File;

// Shows the video export's progress; at 100 the finished video is shared as the share dialog chose.
public class VideoPercentDialog extends AppDialog {
    public final ProgressBar mPercentBar;
    private final TextView mTvPercent;
    public Listener listener;

    public VideoPercentDialog(Builder builder) {
        super(builder);
        mPercentBar = findViewById(R.id.pbPercent);
        mTvPercent = findViewById(R.id.tvPercent);
    }

    public void setPercent(int percent) {
        mPercentBar.setProgress(percent);
        mTvPercent.setText(percent + "%");
        // Values past 100 also complete, and each such call runs complete again.
        if (percent >= 100) {
            complete();
        }
    }

    public void complete() {
        dismiss();
        // Throws ClassCastException if the dialog was built on any context other than an
        // EditActivity.
        EditActivity activity = (EditActivity) context;
        AppUtils.INSTANCE.shareFile(activity, activity.paintData.videoShareFrom, 2,
                new File(activity.paintData.shareDir, activity.paintData.videoName).getAbsolutePath());
        if (listener != null) {
            listener.onComplete();
        }
    }

    public interface Listener {
        /**
         * A default no-op, so the listener only overrides what it uses.
         */
        default void onComplete() {
        }
    }
}
