package com.nordetix.livewp.bean;

import java.io.Serializable;

/**
 * Serializable so a list of beans can travel as an Intent extra, as the download broadcast sends
 * them.
 */
public class WallpaperBean implements Serializable {
    private int id;
    /**
     * 1 is a recommended-list wallpaper.
     */
    private int type;
    /**
     * Bytes.
     */
    private long size;
    private String downloadUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
