package com.nordetix.livewp.coins;

import android.content.Context;

/**
 * The user's coins, kept in SharedPreferences.
 */
public class ShareAndDownLoad {
    public static final String PREFS_NAME = "share_and_download";
    public static final String KEY_CURRENT_POINTS = "current_points";
    private static ShareAndDownLoad instance;
    private Context mContext;

    public static ShareAndDownLoad buildInstance(Context context) {
        if (instance == null) {
            instance = new ShareAndDownLoad();
        }
        // Holds the application context, so the singleton keeps no activity alive.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /**
     * Zero until a value has been stored under KEY_CURRENT_POINTS.
     */
    public int getCurrentPoints() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_CURRENT_POINTS, 0);
    }
}
