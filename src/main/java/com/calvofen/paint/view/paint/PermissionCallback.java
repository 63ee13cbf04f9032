package com.calvofen.paint.view.paint;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.calvofen.paint.aty.EditActivity;
import com.calvofen.paint.by.number.coloring.book.R;

// Saves once the storage permission is granted. When it is denied the user is told; when it is
// denied for good the app's settings open, and onActivityResult (1000) saves on return.
public class PermissionCallback {
    private final SaveImageAction action;
    private final EditActivity activity;

    public PermissionCallback(SaveImageAction action, EditActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onGranted() {
        action.invoke();
    }

    public void onDenied(boolean forGood) {
        // The toast shows on every denial, including the one that goes on to open settings.
        Toast.makeText(activity, R.string.share_permission_denied, Toast.LENGTH_SHORT).show();
        if (forGood) {
            // Denied for good means the system prompt will not appear again, so only the settings
            // screen can grant it.
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), 1000);
        }
    }
}
