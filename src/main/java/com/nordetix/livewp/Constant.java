package com.nordetix.livewp;

import android.os.Environment;

/**
 * ZIP_CACHE_DIR is worked out once, when this class loads, from the external storage root.
 */
public class Constant {
    /**
     * Where downloaded wallpaper zips are unpacked, one folder per wallpaper.
     */
    public static final String ZIP_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/CartoonLiveWallpaper/zip_cache";
}
