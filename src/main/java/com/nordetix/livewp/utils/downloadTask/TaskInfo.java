package com.nordetix.livewp.utils.downloadTask;

/**
 * Snapshot built by getAllTask, which leaves sourceType and error at 0 and false.
 */
public class TaskInfo {
    private String taskID;
    private String fileName;
    /**
     * 1 is a recommended-list wallpaper.
     */
    private int sourceType;
    private boolean onDownloading;
    /**
     * Bytes in the file so far, counting bytes kept from a resumed download.
     */
    private long downFileSize;
    private long fileSize;
    private boolean error;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setOnDownloading(boolean onDownloading) {
        this.onDownloading = onDownloading;
    }

    public long getDownFileSize() {
        return downFileSize;
    }

    public void setDownFileSize(long downFileSize) {
        this.downFileSize = downFileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
