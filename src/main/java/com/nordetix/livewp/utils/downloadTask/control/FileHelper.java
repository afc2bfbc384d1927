package com.nordetix.livewp.utils.downloadTask.control;

import android.os.Environment;

import java.io.File;

public class FileHelper {
    /**
     * The folder downloads are saved in, made when missing.
     */
    public static String getFileDefaultPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "CartoonLiveWallpaper/download");
        // The result is not checked; an existing folder is fine.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The id without the characters that can't stand in a file name.
     */
    public static String filterIDChars(String id) {
        // Strips backslash, / : * ? " < > | and NUL, e.g. "a/b:1" becomes "ab1".
        return id.replaceAll("[\\\\/:*?\"<>|\\x00]", "");
    }
}
