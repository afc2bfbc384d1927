package com.nordetix.livewp.utils.downloadTask;

import com.nordetix.livewp.utils.downloadTask.bean.DownloadInfo;

public interface DownLoadListener {
    void onStart(DownloadInfo downloadInfo);

    /**
     * The boolean is the manager's breakpoint setting when the event is delivered, not when it was
     * raised.
     */
    void onProgress(DownloadInfo downloadInfo, boolean isSupportBreakpoint);

    void onStop(DownloadInfo downloadInfo, boolean isSupportBreakpoint);

    void onSuccess(DownloadInfo downloadInfo);

    void onError(DownloadInfo downloadInfo);
}
