package com.nordetix.livewp.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * Unpacks the zip's folders and files under targetDir; a null filter takes every entry.
     */
    public static void Unzip(String zipFile, String targetDir, FilenameFilter filter) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(targetDir, entry.getName());
                // The filter sees the entry's parent folder and name, e.g. targetDir/data and
                // wpone.txt.
                if (filter != null && !filter.accept(file.getParentFile(), file.getName())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come without its folder entry, so the parents are made first.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Errors are only logged; files written before the failure stay on disk.
            Log.e("ZipUtils", "Unzip " + zipFile + " failed", e);
        }
    }
}
