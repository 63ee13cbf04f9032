package com.calvofen.paint.view.paint;

import java.io.File;

// FileSaveCallback for a copy made through MediaStore.
public class MediaStoreSaveCallback extends FileSaveCallback {
    /**
     * Behaves like FileSaveCallback; the type marks a copy made through saveToMediaStore.
     */
    public MediaStoreSaveCallback(File source) {
        super(source);
    }
}
