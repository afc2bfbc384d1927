package com.nordetix.livewp.utils.downloadTask;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.nordetix.livewp.utils.downloadTask.bean.DownloadInfo;
import com.nordetix.livewp.utils.downloadTask.control.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP into FileHelper's folder, one task at a time on one background thread.
 * The listener hears every task on the main thread.
 */
public class DownLoadManager {
    /**
     * Event codes for notifyListener; any code other than the first four reaches onError.
     */
    private static final int START = 0;
    private static final int PROGRESS = 1;
    private static final int STOP = 2;
    private static final int SUCCESS = 3;
    private static final int ERROR = 4;

    private final Handler mHandler;
    /**
     * One thread, so a later task waits until the earlier ones return.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by task id; adding an id again replaces the held task but keeps its first position in
     * getAllTask.
     */
    private final LinkedHashMap<String, Task> mTasks = new LinkedHashMap<>();
    private DownLoadListener mListener;
    private boolean mSupportBreakpoint;

    public DownLoadManager(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        mSupportBreakpoint = supportBreakpoint;
    }

    public void setAllTaskListener(DownLoadListener listener) {
        mListener = listener;
    }

    /**
     * Always downloads from byte zero, overwriting any file with the same name.
     */
    public void addTask(String taskID, String url, String fileName) {
        Task task = new Task(taskID, url, fileName);
        mTasks.put(taskID, task);
        start(task, false);
    }

    /**
     * Starts a held task again, going on from the bytes already saved when breakpoints are supported.
     */
    public void startTask(String taskID) {
        Task task = mTasks.get(taskID);
        if (task != null) {
            start(task, mSupportBreakpoint);
        }
    }

    /**
     * Flags are set before queueing, so getAllTask shows a waiting task as downloading.
     */
    private void start(Task task, boolean resume) {
        task.resume = resume;
        task.stopped = false;
        task.downloading = true;
        mExecutor.execute(task);
    }

    /**
     * Only sets flags: a running task stops at its next read, a queued one at its first read after
     * connecting.
     */
    public void stopAllTask() {
        for (Task task : mTasks.values()) {
            task.stopped = true;
        }
    }

    public ArrayList<TaskInfo> getAllTask() {
        ArrayList<TaskInfo> list = new ArrayList<>();
        for (Task task : mTasks.values()) {
            TaskInfo info = new TaskInfo();
            info.setTaskID(task.taskID);
            info.setFileName(task.fileName);
            info.setOnDownloading(task.downloading);
            info.setDownFileSize(task.downloadSize);
            info.setFileSize(task.fileSize);
            list.add(info);
        }
        return list;
    }

    /**
     * Sizes are copied now, on the worker thread; the listener runs later on the main thread with
     * that copy.
     */
    private void notifyListener(final int event, Task task) {
        final DownloadInfo info = new DownloadInfo(task.taskID, task.downloadSize, task.fileSize);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case START:
                        mListener.onStart(info);
                        break;
                    case PROGRESS:
                        mListener.onProgress(info, mSupportBreakpoint);
                        break;
                    case STOP:
                        mListener.onStop(info, mSupportBreakpoint);
                        break;
                    case SUCCESS:
                        mListener.onSuccess(info);
                        break;
                    default:
                        mListener.onError(info);
                }
            }
        });
    }

    private class Task implements Runnable {
        final String taskID;
        final String url;
        final String fileName;
        volatile boolean resume;
        volatile boolean stopped;
        volatile boolean downloading;
        volatile long downloadSize;
        volatile long fileSize;

        Task(String taskID, String url, String fileName) {
            this.taskID = taskID;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            notifyListener(START, this);
            // File is "(id)fileName" in the download folder, e.g. id 201 and wpone.zip give
            // "(201)wpone.zip".
            String path = FileHelper.getFileDefaultPath() + "/(" + FileHelper.filterIDChars(taskID) + ")" + fileName;
            try {
                // Resuming goes on from the file's current length; a missing file gives 0 and a
                // full request.
                long saved = resume ? new File(path).length() : 0;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (saved > 0) {
                    connection.setRequestProperty("Range", "bytes=" + saved + "-");
                }
                int status = connection.getResponseCode();
                // Any status outside 2xx, e.g. 404, ends in onError.
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status);
                }
                // A 200 means the server ignored Range and sent the whole file, so writing
                // restarts at byte 0.
                if (status != HttpURLConnection.HTTP_PARTIAL) {
                    saved = 0;
                }
                downloadSize = saved;
                // With 500 bytes saved and a 300-byte body, fileSize is 800; an unknown length of
                // -1 gives saved minus 1.
                fileSize = saved + connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(path, saved > 0)) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // Checked after each read, so the chunk just read when a stop arrives is
                        // not written.
                        if (stopped) {
                            notifyListener(STOP, this);
                            return;
                        }
                        out.write(buffer, 0, n);
                        downloadSize += n;
                        // One main-thread post per chunk of up to 64 KiB.
                        notifyListener(PROGRESS, this);
                    }
                }
                notifyListener(SUCCESS, this);
            } catch (IOException e) {
                Log.e("DownLoadManager", "download " + url + " failed", e);
                notifyListener(ERROR, this);
            } finally {
                // Cleared on every exit: stop, success or error.
                downloading = false;
            }
        }
    }
}
