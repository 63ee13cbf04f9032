/*
 * Reads the catalogue once, on first use, into a static list that all callers share. Lookups are
 * answered from that list. Separately, it keeps the set of opened paints in shared preferences
 * under "clicked_items".
 */
package com.calvofen.paint.bean;

import android.content.SharedPreferences;

import com.calvofen.paint.MyApp;
import com.calvofen.paint.view.paint.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// A paint of the app's catalogue, read from assets/paints.txt: one "folder/name.png" a line,
// followed by " special" for a special paint.
public class DataBean {
    public final String path;
    public final boolean special;

    /**
     * Null until the first getCatalogue call fills it.
     */
    private static List<DataBean> catalogue;

    public DataBean(String path, boolean special) {
        this.path = path;
        this.special = special;
    }

    /**
     * Synchronized so that concurrent first callers read the file only once. On an IOException,
     * whatever was read so far stays cached and the file is not read again.
     */
    public static synchronized List<DataBean> getCatalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(MyApp.instance.getAssets().open("paints.txt"), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Example: "animals/cat.png special" splits into two parts and is marked
                    // special. A blank line gives one empty part, which the next line skips.
                    String[] parts = line.trim().split("\\s+");
                    if (!parts[0].isEmpty()) {
                        catalogue.add(new DataBean(parts[0], parts.length > 1 && parts[1].equals("special")));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return catalogue;
    }

    /**
     * Linear scan of the catalogue; a path not in it counts as not special.
     */
    public static boolean isSpecial(String path) {
        for (DataBean bean : getCatalogue()) {
            if (bean.path.equals(path)) {
                return bean.special;
            }
        }
        return false;
    }

    // Paints the user has opened, kept in the preferences.
    public static Set<String> getClickedItems() {
        return CommonUtils.getPrefs(MyApp.instance).getStringSet("clicked_items", new HashSet<String>());
    }

    public static void addClickedItem(String path) {
        // The set returned by getStringSet is copied before it is changed, as SharedPreferences
        // requires of the sets it returns.
        Set<String> clicked = new HashSet<>(getClickedItems());
        clicked.add(path);
        SharedPreferences.Editor editor = CommonUtils.getPrefs(MyApp.instance).edit();
        editor.putStringSet("clicked_items", clicked).apply();
    }
}
