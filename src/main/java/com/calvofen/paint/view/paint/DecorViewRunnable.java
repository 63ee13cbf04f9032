package com.calvofen.paint.view.paint;

import android.view.View;
import android.view.WindowInsets;

import com.calvofen.paint.aty.EditActivity;

// Runs once the window is attached: the edit screen is moved below the status bar that
// StatusBarUtils lets it draw under.
public class DecorViewRunnable implements Runnable {
    private final EditActivity activity;
    private final View decorView;

    public DecorViewRunnable(EditActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void run() {
        WindowInsets insets = decorView.getRootWindowInsets();
        // Insets are null while the view is not attached; the status bar height is used instead.
        int top = insets != null ? insets.getSystemWindowInsetTop() : StatusBarUtils.getStatusBarHeight(activity);
        // mLyEdit may not be set yet, and then nothing is padded.
        if (activity.mLyEdit != null) {
            activity.mLyEdit.setPadding(0, top, 0, 0);
        }
    }
}
