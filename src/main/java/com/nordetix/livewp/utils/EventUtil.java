package com.nordetix.livewp.utils;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events, written to the log.
 */
public class EventUtil {
    private static final String TAG = "EventUtil";

    /**
     * Each event is one info line, "event: value", under tag EventUtil; the tests match on that
     * text.
     */
    private static void send(String event, Object value) {
        Log.i(TAG, event + ": " + value);
    }

    /**
     * NEW reports an index or id, Inside reports a wallpaper name.
     */
    public static class NEW {
        public static void downloadWallpaperId(Context context, int id) {
            send("NEW_downloadWallpaperId", id);
        }

        public static void getCoinsByFullscreenAd(Context context, int index) {
            send("NEW_getCoinsByFullscreenAd", index);
        }
    }

    public static class Inside {
        public static void getCoinsByFullscreenAd(Context context, String assetName) {
            send("Inside_getCoinsByFullscreenAd", assetName);
        }
    }

    public static class RATE {
        public static void sendEmail(Context context) {
            send("RATE", "sendEmail");
        }

        public static void score(Context context) {
            send("RATE", "score");
        }
    }
}
