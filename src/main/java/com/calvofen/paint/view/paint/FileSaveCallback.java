/*
 * Streams the source file into whatever output stream the save code opens, and logs the outcome;
 * MediaFileUtils calls writeTo and then onSaved with the result.
 */
package com.calvofen.paint.view.paint;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Supplies the file that is being saved to the gallery and hears how it went.
public class FileSaveCallback {
    public final File source;

    public FileSaveCallback(File source) {
        this.source = source;
    }

    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of file; only the input is closed
            // here, the output stays with its owner.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void onSaved(boolean success) {
        Log.i("MediaFileUtils", (success ? "saved " : "could not save ") + source.getName());
    }
}
