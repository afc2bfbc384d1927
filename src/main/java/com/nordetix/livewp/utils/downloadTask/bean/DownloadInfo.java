package com.nordetix.livewp.utils.downloadTask.bean;

/**
 * A task's progress as the listener hears it.
 */
public class DownloadInfo {
    /**
     * Immutable, so a copy posted to the main thread keeps the sizes of the moment it was made.
     */
    private final String taskID;
    private final long downloadSize;
    private final long fileSize;

    public DownloadInfo(String taskID, long downloadSize, long fileSize) {
        this.taskID = taskID;
        this.downloadSize = downloadSize;
        this.fileSize = fileSize;
    }

    public String getTaskID() {
        return taskID;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getFileSize() {
        return fileSize;
    }
}
