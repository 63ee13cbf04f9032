/*
 * Helpers over one private preferences file, "paint_prefs", plus dp-to-pixel conversion.
 */
package com.calvofen.paint.view.paint;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonUtils {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("paint_prefs", Context.MODE_PRIVATE);
    }

    public static int dp2px(Context context, float dp) {
        // The 0.5 rounds to the nearest pixel; for example, 3dp at density 2.75 gives 8.25 + 0.5,
        // which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    // The rate prompt is offered until the user has rated.
    public static boolean canShowRate(Context context) {
        return !getBoolean(context, "has_rated", false);
    }
}
