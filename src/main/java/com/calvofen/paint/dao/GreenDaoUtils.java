/*
 * Stores each paint's progress as one row of the SQLite table "paint", keyed by path. savePaint
 * writes the whole row and loadPaint reads it back into a PaintBean. The single-thread executor it
 * hands out lets callers queue these calls one after another.
 */
package com.calvofen.paint.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvofen.paint.bean.PaintBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The app's progress database: one row a paint, written and read off the UI thread.
public class GreenDaoUtils extends SQLiteOpenHelper {
    /**
     * With one thread, queued tasks run in submission order, so a later save never overtakes an
     * earlier one.
     */
    private static final ExecutorService EXECUTORS = Executors.newSingleThreadExecutor();

    public GreenDaoUtils(Context context) {
        // Schema version 1. onUpgrade does nothing, so changing the version leaves the table as it
        // is.
        super(context, "paint.db", null, 1);
    }

    public static ExecutorService getExecutors() {
        return EXECUTORS;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE paint (path TEXT PRIMARY KEY, areas TEXT NOT NULL, colors TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void savePaint(PaintBean bean) {
        ContentValues values = new ContentValues();
        values.put("path", bean.path);
        values.put("areas", bean.areas);
        values.put("colors", bean.colors);
        // The database is closed after each save and after each load.
        try (SQLiteDatabase db = getWritableDatabase()) {
            // CONFLICT_REPLACE makes a second save of the same path overwrite that path's row
            // instead of adding another.
            db.insertWithOnConflict("paint", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    // The saved row of a paint, or null when it has none.
    public PaintBean loadPaint(String path) {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query("paint", new String[]{"areas", "colors"},
                "path = ?", new String[]{path}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PaintBean bean = new PaintBean(path);
            bean.areas = cursor.getString(0);
            bean.colors = cursor.getString(1);
            return bean;
        }
    }
}
