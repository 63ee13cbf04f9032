/*
 * A lazily created singleton around one OkHttpClient that downloads a URL to a file
 * asynchronously. Results reach PaintDownloadCallback on OkHttp's background thread, not the UI
 * thread. cancelAll cancels every queued and running call on the shared client.
 */
package com.calvofen.paint.dao.http;

import com.calvofen.paint.view.paint.PaintDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp {
    private static OkHttp instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttp getInstance() {
        if (instance == null) {
            instance = new OkHttp();
        }
        return instance;
    }

    // Saves the body in dir under the URL's file name and reports to the callback; a cancelled
    // call reports nothing.
    public void downloadFile(String url, String dir, final PaintDownloadCallback callback) {
        // The file name is the text after the URL's last slash; for example ".../animals/cat.7z"
        // with dir D becomes D/cat.7z.
        final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    callback.onFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed whether the copy succeeds or throws.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status is turned into an IOException so it takes the same
                        // failure path as network errors.
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    callback.onDownloaded(file);
                } catch (IOException e) {
                    // Write errors go through onFailure too, so a call cancelled mid-copy also
                    // reports nothing.
                    onFailure(call, e);
                }
            }
        });
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
