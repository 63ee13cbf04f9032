package com.calvofen.paint.view.paint;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {
    // Records that the user has rated (no more prompts) and opens the app's store page.
    public static void onRated(Context context) {
        CommonUtils.getPrefs(context).edit().putBoolean("has_rated", true).apply();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // With no app for market: links the store page does not open, but has_rated is already
        // stored.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
