package com.calvofen.paint.view.paint;

import com.calvofen.paint.MyApp;

// A paint's short path "folder/name.png" split into its folder and name.
public class PaintPath {
    public final String folder;
    public final String name;

    public PaintPath(String shortPath) {
        // For "animals/cat.png": slash is 7, folder "animals", name "cat". With no slash, slash is
        // -1, folder is empty and the whole string is the file.
        int slash = shortPath.lastIndexOf('/');
        folder = slash < 0 ? "" : shortPath.substring(0, slash);
        String file = shortPath.substring(slash + 1);
        int dot = file.lastIndexOf('.');
        // Only the last dot is cut: "a.b.png" gives "a.b".
        name = dot < 0 ? file : file.substring(0, dot);
    }

    // Where the paint's archive is kept once downloaded.
    public static String getZipPath(String shortPath) {
        PaintPath paint = new PaintPath(shortPath);
        return MyApp.paintDir + "/" + paint.folder + "/" + paint.name + ".7z";
    }
}
