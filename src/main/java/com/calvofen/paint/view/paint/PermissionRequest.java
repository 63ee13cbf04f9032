/*
 * Checks each permission in the public list against what the activity already holds. If nothing is
 * missing, the callback's onGranted runs at once and no fragment is made. Otherwise a new
 * RequestFragment that holds the callback is added with commitNow, so it is attached before it
 * asks for the missing permissions under code 1000. When the result comes, the fragment removes
 * itself and reports onGranted or onDenied.
 */
package com.calvofen.paint.view.paint;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

// Asks for runtime permissions through a headless fragment that hears the answer.
public class PermissionRequest {
    private final Activity activity;
    public final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be a FragmentActivity, because it is cast to one to reach the support
     * fragment manager.
     */
    public void request(PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1000);
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result counts as denied, and askAgain stays false, so onDenied(true)
            // follows.
            boolean granted = grantResults.length > 0;
            boolean askAgain = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    askAgain |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // The fragment is removed before the callback runs, and state loss is allowed, so the
            // commit does not throw if state has already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied(!askAgain);
            }
        }
    }
}
