package com.nordetix.livewp.utils.downloadTask;

import com.nordetix.livewp.utils.downloadTask.bean.DownloadInfo;

public interface DownLoadListener {
    void onStart(DownloadInfo sqlDownLoadInfo);

    void onProgress(DownloadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onStop(DownloadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onSuccess(DownloadInfo sqlDownLoadInfo);

    void onError(DownloadInfo sqlDownLoadInfo);
}
