/*
 * Lays the window out under a transparent status bar, and reports the height of that bar in
 * pixels.
 */
package com.calvofen.paint.view.paint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {
    // The content is drawn under a transparent status bar.
    public static void setupStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system status_bar_height dimension by name. If it is not found the id is 0
        // and the height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
