/*
 * Stand-in for the p7zip Android library's extractor (com.hzy:libp7zip, a native library, is not
 * served): extracts a 7z archive with Apache Commons Compress.
 */
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Z7Extractor {
    // Extracts every entry of the archive into outDir; returns 0 on success, 1 on an error.
    public static int extractFile(String archivePath, String outDir, IExtractCallback callback) {
        try (SevenZFile archive = SevenZFile.builder().setFile(new File(archivePath)).get()) {
            for (SevenZArchiveEntry entry : archive.getEntries()) {
                File out = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = archive.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            callback.onError(1, e.getMessage());
            return 1;
        }
        callback.onSucceed();
        return 0;
    }
}
