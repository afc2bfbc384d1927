package com.nordetix.livewp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {
    private static final String PREFS_NAME = "share_pref";
    /**
     * The wallpaper id is appended, so each wallpaper has its own count, e.g.
     * download_retry_count_203.
     */
    private static final String KEY_DOWNLOAD_RETRY_COUNT = "download_retry_count_";
    private static final String KEY_NEW_DATA_REQ = "new_data_req";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getDownloadRetryCount(Context context, int id) {
        // Zero when never set.
        return getPrefs(context).getInt(KEY_DOWNLOAD_RETRY_COUNT + id, 0);
    }

    public static void setDownloadRetryCount(Context context, int id, int count) {
        getPrefs(context).edit().putInt(KEY_DOWNLOAD_RETRY_COUNT + id, count).apply();
    }

    public static void setNewDataReq(Context context, boolean newDataReq) {
        getPrefs(context).edit().putBoolean(KEY_NEW_DATA_REQ, newDataReq).apply();
    }
}
