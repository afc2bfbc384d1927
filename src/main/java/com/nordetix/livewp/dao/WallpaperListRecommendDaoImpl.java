package com.nordetix.livewp.dao;

import android.content.Context;

/**
 * Same writes as its parent, into the recommended-list table.
 */
public class WallpaperListRecommendDaoImpl extends WallpaperDaoImpl {
    public WallpaperListRecommendDaoImpl(Context context) {
        super(context, WallpaperDbHelper.TABLE_RECOMMEND);
    }
}
