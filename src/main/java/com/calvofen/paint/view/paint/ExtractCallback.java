/*
 * Receives the end of one archive extraction: success is only logged, and a failure is sent to
 * Analytics as a custom_error event with the path and the library's message.
 */
package com.calvofen.paint.view.paint;

import android.util.Log;

import com.calvofen.paint.MyApp;
import com.hzy.lib7z.IExtractCallback;

// Reports how the extraction of a paint's archive ended.
public class ExtractCallback implements IExtractCallback {
    private final String path;

    public ExtractCallback(String path) {
        this.path = path;
    }

    @Override
    public void onSucceed() {
        Log.d("ExtractCallback", "extracted " + path);
    }

    @Override
    public void onError(int errorCode, String message) {
        Analytics.logEvent(MyApp.instance, "custom_error", "unzip fail: " + path + " " + message);
    }
}
