package com.nordetix.livewp.dao;

import android.content.Context;

public class WallpaperDaoImpl {
    private final WallpaperDbHelper mDbHelper;
    private final String mTable;

    public WallpaperDaoImpl(Context context) {
        this(context, WallpaperDbHelper.TABLE_WALLPAPER);
    }

    /**
     * Package-private so subclasses pick the table; the public constructor writes the main-list
     * table.
     */
    WallpaperDaoImpl(Context context, String table) {
        mDbHelper = new WallpaperDbHelper(context);
        mTable = table;
    }

    /**
     * Records the folder wallpaper id was unpacked to.
     */
    public void updateWallpaperInfo(int id, String path) {
        mDbHelper.savePath(mTable, id, path);
    }
}
