package com.calvofen.paint;

import android.app.Application;

import com.calvofen.paint.by.number.coloring.book.R;

public class MyApp extends Application {
    public static MyApp instance;
    // Base address of the paint server; a paint's archive is at paintUrl + folder + "/" + name + ".7z".
    public static String paintUrl;
    // Downloaded archives are kept under paintDir/folder/.
    public static String paintDir;
    public static boolean isShowingAd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, since DataBean and the preference helpers reach the
        // context through MyApp.instance.
        instance = this;
        paintUrl = getString(R.string.paint_url);
        paintDir = getFilesDir().getAbsolutePath() + "/paint";
    }
}
