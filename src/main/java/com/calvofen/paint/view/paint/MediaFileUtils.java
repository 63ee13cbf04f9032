/*
 * Writes a file into shared storage in one of two ways chosen by the caller: saveToMediaStore
 * inserts a MediaStore row and streams into its URI, while saveToDirectory writes a plain file and
 * asks the media scanner to index it. Both get the bytes from the callback's writeTo and report
 * through onSaved.
 */
package com.calvofen.paint.view.paint;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Copies share files into the gallery.
public class MediaFileUtils {
    /**
     * Children are deleted before their directory, since a non-empty directory can't be deleted;
     * listFiles gives null for a plain file, which is then deleted directly. Failures are ignored.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    // SDK 29 and up: a new MediaStore entry under relativePath, filled from the callback's file.
    public static Uri saveToMediaStore(Context context, String fileName, String mimeType, String relativePath,
                                       Uri collection, MediaStoreSaveCallback callback) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        Uri uri = context.getContentResolver().insert(collection, values);
        // insert gives null when no row could be made; then nothing is written and null is
        // returned.
        if (uri == null) {
            callback.onSaved(false);
            return null;
        }
        // try-with-resources closes the stream; on an IOException the row is not removed and its
        // URI is still returned.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            callback.writeTo(out);
            callback.onSaved(true);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onSaved(false);
        }
        return uri;
    }

    // Below SDK 29: a copy in a public folder, then handed to the media scanner.
    public static File saveToDirectory(Context context, File dir, String fileName, String mimeType,
                                       FileSaveCallback callback) {
        // The result of mkdirs is ignored; if the folder can't be made, FileOutputStream throws
        // and onSaved(false) is called.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            callback.writeTo(out);
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            callback.onSaved(true);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onSaved(false);
        }
        // The File is returned even when writing failed.
        return file;
    }
}
