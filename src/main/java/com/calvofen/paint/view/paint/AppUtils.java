/*
 * A singleton bundling file, preference, package and sharing helpers. Paint files are located from
 * PaintPath's folder and name under the app's files directory. shareFile sends a photo or video
 * through a FileProvider URI, either to one app's package or through the system chooser.
 */
package com.calvofen.paint.view.paint;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    public boolean isPaintDownloaded(String shortPath) {
        // A paint counts as downloaded when its archive file exists at PaintPath.getZipPath.
        return new File(PaintPath.getZipPath(shortPath)).exists();
    }

    public void putInt(Context context, String key, int value) {
        CommonUtils.getPrefs(context).edit().putInt(key, value).apply();
    }

    public int getDrawableId(Context context, String name) {
        // Returns 0 when the package has no drawable of that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    // The first installed package whose name holds part, or "" when there is none.
    public String getInstalledPackage(Context context, String part) {
        // Packages are checked in the order the package manager lists them, and the first match
        // wins.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.contains(part)) {
                return info.packageName;
            }
        }
        return "";
    }

    // Saved images of a paint: type 1 the colour layer, 2 the full image, 3 its thumbnail.
    public String getPaintImagePath(Context context, String shortPath, int type) {
        PaintPath paint = new PaintPath(shortPath);
        // Any type other than 1 or 2 gives the thumbnail. Example: folder "animals", name "cat",
        // type 2 gives files/image/animals/cat_full.png.
        String suffix = type == 1 ? "_color.png" : type == 2 ? "_full.png" : "_thumb.png";
        return context.getFilesDir() + "/image/" + paint.folder + "/" + paint.name + suffix;
    }

    public String readFileText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after the whole file is read.
            return out.toString("UTF-8");
        }
    }

    // Deletes what the folder holds; the folder itself stays.
    public void deleteDirectory(String path) {
        // listFiles returns null when the path is not a directory, so nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                MediaFileUtils.deleteRecursively(file);
            }
        }
    }

    // from: 0 saves only, 1 Facebook, 2 Instagram, 3 any app; fileType: 1 photo, 2 video.
    public void shareFile(Context context, int from, int fileType, String path) {
        if (from == 0) {
            return;
        }
        // The authority, package name plus ".fileprovider", must match the FileProvider declared
        // for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(fileType == 2 ? "video/mp4" : "image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (from == 1 || from == 2) {
            intent.setPackage(getInstalledPackage(context, from == 1 ? "facebook.katana" : "instagram.android"));
        } else {
            // Any other non-zero from value, including 3, opens the system chooser instead of
            // targeting one app.
            intent = Intent.createChooser(intent, null);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
