package com.nordetix.livewp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The wallpaper database: where each wallpaper of the main and the recommended list was unpacked.
 */
public class WallpaperDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_WALLPAPER = "wallpaper";
    public static final String TABLE_RECOMMEND = "wallpaper_list_recommend";

    public WallpaperDbHelper(Context context) {
        // Schema version 1; onUpgrade does nothing, so both tables keep the layout made in
        // onCreate.
        super(context, "wallpaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables share one layout: the wallpaper id as key and its folder path.
        db.execSQL("CREATE TABLE " + TABLE_WALLPAPER + " (id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RECOMMEND + " (id INTEGER PRIMARY KEY, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes the row for the id, inserting it when it is not there yet.
     */
    void savePath(String table, int id, String path) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("path", path);
        // Saving an id again replaces its row, so id 201 keeps only the last path written.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
