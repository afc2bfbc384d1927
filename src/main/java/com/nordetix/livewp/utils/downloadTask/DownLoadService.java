/*
 * Runs wallpaper downloads as a started service. Lists of WallpaperBean arrive by broadcast, each
 * bean becomes a DownLoadManager task, and the manager's callbacks drive progress, unzipping and
 * database updates. Two lists are kept: mTaskListData holds tasks still tracked and loses each one
 * on success, while tmpTaskData keeps every task of the batch so that total progress can be
 * summed. Success and error counters are compared with the batch size to detect the end of a
 * batch. At that point the foreground notification is removed, a toast is shown and the counters
 * are reset. Status changes are rebroadcast under a package-scoped action with a cmd extra.
 */
package com.nordetix.livewp.utils.downloadTask;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.nordetix.livewp.Constant;
import com.nordetix.livewp.Manifest;
import com.nordetix.livewp.R;
import com.nordetix.livewp.activitys.MainActivity;
import com.nordetix.livewp.bean.WallpaperBean;
import com.nordetix.livewp.dao.WallpaperDaoImpl;
import com.nordetix.livewp.dao.WallpaperListRecommendDaoImpl;
import com.nordetix.livewp.utils.EventUtil;
import com.nordetix.livewp.utils.FileUtil;
import com.nordetix.livewp.utils.SharePrefUtil;
import com.nordetix.livewp.utils.ZipThreadPool;
import com.nordetix.livewp.utils.ZipUtils;
import com.nordetix.livewp.utils.downloadTask.bean.DownloadInfo;
import com.nordetix.livewp.utils.downloadTask.control.FileHelper;

import java.util.ArrayList;

public class DownLoadService extends Service {
    private DownloadTaskReceiver mTaskReceiver;
    private DownLoadManager downLoadManager;
    private ArrayList<WallpaperBean> mReceiverDownloadList = new ArrayList<>();
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private Handler mDownloadHandler = new Handler();
    private ArrayList<TaskInfo> tmpTaskData = new ArrayList<>();
    /**
     * Static so other classes can read it through getTaskListData; onCreate replaces it with the
     * manager's stored tasks and onDestroy clears it.
     */
    private static ArrayList<TaskInfo> mTaskListData = new ArrayList<>();
    /**
     * Sum of the bean sizes in the batch, used as the denominator of the notification percentage;
     * reset to 0 when the batch ends.
     */
    private long mTotalDownloadSize = 0;
    private  long mDownloadProgress = 0;
    /**
     * Number of completions the batch needs, recomputed on every add as tasks still listed plus
     * tasks already succeeded.
     */
    private int mCurrentDownloadCount = 0;
    private  int mDownloadSuccessCount = 0;
    private  int mDownloadErrorCount = 0;
    private WallpaperListRecommendDaoImpl mListRecommendDaoImpl;
    private WallpaperDaoImpl mWallpaperDaoImpl;

    private NotificationCompat.Builder builder;

    public DownLoadService() {
    }

    public static ArrayList<TaskInfo> getTaskListData() {
        return mTaskListData;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The receiver is registered and the DAOs and manager are built here, and the static task list
     * is then seeded from the manager's stored tasks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mWallpaperDaoImpl = new WallpaperDaoImpl(this);
        mListRecommendDaoImpl = new WallpaperListRecommendDaoImpl(this);
        downLoadManager = new DownLoadManager(DownLoadService.this);
        downLoadManager.setSupportBreakpoint(true);
        downLoadManager.setAllTaskListener(new DownloadManagerListener());
        mTaskListData = downLoadManager.getAllTask();
    }

    /**
     * Stops the manager's tasks before dropping it, then unregisters the receiver so no later
     * broadcast reaches addDownloadTask.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        downLoadManager.stopAllTask();
        downLoadManager = null;
        unRegisterReceiver();
        mTaskListData.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Rebuilds the manager only when it is missing; unlike onCreate, this does not reload the
        // task list.
        if (downLoadManager == null){
            downLoadManager = new DownLoadManager(DownLoadService.this);
            downLoadManager.setSupportBreakpoint(true);
            downLoadManager.setAllTaskListener(new DownloadManagerListener());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void registerReceiver() {
        mTaskReceiver = new DownloadTaskReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is prefixed with the package name, and the permission argument means only
        // senders holding the app's C2D_MESSAGE permission are delivered here.
        filter.addAction(getPackageName() + "_download_list");
        registerReceiver(mTaskReceiver, filter, Manifest.permission.C2D_MESSAGE, null);
    }

    private void unRegisterReceiver() {
        if (mTaskReceiver != null) {
            unregisterReceiver(mTaskReceiver);
        }
    }

    class DownloadTaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Expects a serializable ArrayList of WallpaperBean under the key list.
                mReceiverDownloadList = (ArrayList<WallpaperBean>) intent.getSerializableExtra("list");
                addDownloadTask(mReceiverDownloadList);
            }
        }
    }

    /**
     * Each task name is the URL's last path segment up to its final dot, e.g. a URL ending in
     * /files/sea.zip gives sea. Beans whose name fails isValidFileName are skipped and add nothing
     * to the total size.
     */
    private void addDownloadTask(ArrayList<WallpaperBean> list) {
        for (WallpaperBean wb : list) {
            String url = wb.getDownloadUrl();
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String tmpFileName = fileName.substring(0, fileName.lastIndexOf("."));
            if (!isValidFileName(tmpFileName)) {
                continue;
            }
            mTotalDownloadSize += wb.getSize();
            TaskInfo info = new TaskInfo();
            info.setSourceType(wb.getType());
            info.setFileName(tmpFileName);
            // The id is stored as a string, and later callbacks parse it back with
            // Integer.parseInt.
            info.setTaskID("" + wb.getId());
            info.setOnDownloading(true);
            mTaskListData.add(info);
            downLoadManager.addTask("" + wb.getId(), url,tmpFileName);
        }
        // Example: if 2 tasks already succeeded, and were removed from the list, and 3 are listed
        // now, the count is 5, and the batch ends when successes plus errors reach 5.
        mCurrentDownloadCount = mTaskListData.size() + mDownloadSuccessCount;
        // Entries equal to listed tasks are removed before all listed tasks are appended, so a
        // task from an earlier add is not counted twice, while finished tasks stay for the
        // progress sum.
        tmpTaskData.removeAll(mTaskListData);
        tmpTaskData.addAll(mTaskListData);
        // Each add rebuilds the ongoing notification and puts the service in the foreground.
        setUpNotification();
    }

    /**
     * Rejects null or empty names, the . and .. entries, and names holding either slash or a NUL,
     * so the name stays a single path segment.
     */
    private static boolean isValidFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    private class DownloadManagerListener implements DownLoadListener {
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            sendBroadDownloadInfo("start");
        }

        /**
         * Updates the matching task's sizes, then sums downloaded bytes over every task in
         * tmpTaskData, including finished ones. Example: finished tasks at 400 and 600 bytes plus
         * a running one at 250 give mDownloadProgress 1250.
         */
        @Override
        public void onProgress(DownloadInfo downloadInfo, boolean isSupportBreakpoint) {
            long downloadFileSize = 0;
            for (TaskInfo taskInfo : mTaskListData) {
                if (taskInfo.getTaskID().equals(downloadInfo.getTaskID())) {
                    taskInfo.setDownFileSize(downloadInfo.getDownloadSize());
                    taskInfo.setFileSize(downloadInfo.getFileSize());
                    break;
                }
            }

            for (TaskInfo info : tmpTaskData) {
                downloadFileSize += info.getDownFileSize();
                if (info.getTaskID().equals(downloadInfo.getTaskID())) {
                    info.setDownFileSize(downloadInfo.getDownloadSize());
                    info.setFileSize(downloadInfo.getFileSize());
                }

            }
            mDownloadProgress = downloadFileSize;
            sendBroadDownloadInfo("update");
            updateTotalProgress();
        }

        @Override
        public void onStop(DownloadInfo downloadInfo, boolean isSupportBreakpoint) {

        }

        /**
         * The name, id and source type are captured as finals because the task is removed from the
         * list right after the unzip job is queued, before that job may run.
         */
        @Override
        public void onSuccess(DownloadInfo downloadInfo) {
            for (TaskInfo taskInfo : mTaskListData) {
                if (taskInfo.getTaskID().equals(downloadInfo.getTaskID())) {
                    final String taskFileName = taskInfo.getFileName();
                    final int taskInfoId = Integer.parseInt(taskInfo.getTaskID());
                    final int sourceType = taskInfo.getSourceType();

                    EventUtil.NEW.downloadWallpaperId(DownLoadService.this, Integer.parseInt(downloadInfo.getTaskID()));
                            // Same path layout onError uses to delete a failed file: the default
                            // folder, the filtered id in parentheses, then the file name.
                            final String zipFile = FileHelper.getFileDefaultPath() + "/(" + FileHelper.filterIDChars(taskInfo.getTaskID()) + ")" + taskInfo.getFileName();
                            ZipThreadPool.getInstance().addTask(new Runnable() {
                                @Override
                                public void run() {
                                    // Unzips into a folder named after the task under the zip
                                    // cache, then stores that folder path on the wallpaper row in
                                    // the matching table.
                                    ZipUtils.Unzip(zipFile, Constant.ZIP_CACHE_DIR + "/" + taskFileName + "/", null);
                                    // source type 1 is a recommended-list wallpaper
                                    if (sourceType == 1) {
                                        mListRecommendDaoImpl.updateWallpaperInfo(taskInfoId, Constant.ZIP_CACHE_DIR + "/" + taskFileName + "/");
                                    } else {
                                        mWallpaperDaoImpl.updateWallpaperInfo(taskInfoId, Constant.ZIP_CACHE_DIR + "/" + taskFileName + "/");
                                    }
                                }
                            });
                    // The break right after this removal stops the for-each from advancing, which
                    // would otherwise throw ConcurrentModificationException.
                    mTaskListData.remove(taskInfo);
                    mDownloadSuccessCount++;
                    updateDownloadCountChange();
                    sendBroadDownloadInfo("succ");
                    break;
                }
            }
        }

        /**
         * The task is retried while the stored count for its id is below 3, and the count goes up
         * on every error. So errors seen at counts 0, 1 and 2 retry, and the fourth error, seeing
         * 3, deletes the partial file, flags the task and counts it toward the batch end. An
         * errored task stays in mTaskListData.
         */
        @Override
        public void onError(DownloadInfo downloadInfo) {

            for (TaskInfo taskInfo : mTaskListData) {
                if (taskInfo.getTaskID().equals(downloadInfo.getTaskID())) {
                    taskInfo.setOnDownloading(false);
                    Log.e("MAIN", "onError..");
                    int retryCount = SharePrefUtil.getDownloadRetryCount(DownLoadService.this,Integer
                            .parseInt(taskInfo.getTaskID()));
                    if (retryCount < 3) {
                        Log.e("MAIN", "onError-->start retry!!!");
                        downLoadManager.setAllTaskListener(new DownloadManagerListener());
                        downLoadManager.startTask(taskInfo.getTaskID());
                    } else {
                        String errorFile = FileHelper.getFileDefaultPath()+"/("+FileHelper.filterIDChars(taskInfo.getTaskID())+")"+taskInfo.getFileName();
                        FileUtil.deleteFile(errorFile);
                        taskInfo.setError(true);
                        sendBroadDownloadInfo("error");
                        mDownloadErrorCount++;
                        updateDownloadCountChange();
                    }
                    SharePrefUtil.setDownloadRetryCount(DownLoadService.this,Integer.parseInt(taskInfo.getTaskID()),retryCount+1);
                    break;
                }
            }
        }
    }

    /**
     * Called after each success and each final error. The batch ends only when the sum equals
     * mCurrentDownloadCount exactly, so an add that raises the count first extends the same batch.
     */
    private void updateDownloadCountChange(){
        if ((mDownloadSuccessCount+mDownloadErrorCount) == mCurrentDownloadCount){
            tmpTaskData.clear();
            mTaskListData.clear();
            // Leaves the foreground and cancels the ongoing notification before the complete
            // notification reuses id 111001.
            stopForeground(true);
            mNotificationManager.cancel(111001);
            SharePrefUtil.setNewDataReq(this, false);
            if (mDownloadSuccessCount == 0){
                // Posted through the handler created with the service, so the toast runs on that
                // thread rather than the one running this callback.
                mDownloadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadService.this, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                showCompleteNotification();
                mDownloadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadService.this,"Wallpapers download success!",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Reset so the next broadcast starts a new batch from zero.
            mDownloadSuccessCount = 0;
            mDownloadErrorCount = 0;
            mDownloadProgress = 0;
            mTotalDownloadSize = 0;
        }


    }

    /**
     * The ongoing flag keeps the user from dismissing it. The same id 111001 is later refreshed by
     * updateTotalProgress, and tapping it opens MainActivity.
     */
    private void setUpNotification() {
        int icon = R.drawable.notify_icon;
        CharSequence tickerText = "Wallpaper Downloading";
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.layout_download);
        contentView.setTextViewText(R.id.name, "Wallpaper Downloading");
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(this);
        builder.setTicker(tickerText);
        builder.setSmallIcon(icon);
        builder.setContent(contentView);
        builder.setContentIntent(contentIntent);
        mNotification = builder.build();
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify(111001, mNotification);
        startForeground(111001, mNotification);
    }

    /**
     * Replaces the ongoing notification under the same id with an auto-cancelling one that opens
     * MainActivity.
     */
    private void showCompleteNotification() {
        int icon = R.drawable.notify_icon;
        CharSequence tickerText = "Wallpapers download success!";
        long when = System.currentTimeMillis();
        RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.layout_download_complete);
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(this);
        builder.setTicker(tickerText);
        builder.setSmallIcon(icon);
        builder.setContent(contentView);
        builder.setWhen(when);
        builder.setContentIntent(contentIntent);
        mNotification = builder.build();
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(111001, mNotification);
    }

    /**
     * Skipped while the total is 0, which avoids a division by zero. The rate is computed in long
     * before the int cast, e.g. 1250 of 2500 bytes gives 1250*100/2500 = 50. The view is rebuilt
     * on each call and attached to the stored notification.
     */
    public void updateTotalProgress() {

        if (mTotalDownloadSize > 0) {

            int rate = (int) (mDownloadProgress * 100 / mTotalDownloadSize);
            RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.layout_download);
            contentView.setTextViewText(R.id.name, "Wallpaper Downloading");
            contentView.setTextViewText(R.id.tv_progress, rate + "%");
            contentView.setProgressBar(R.id.progressbar, 100, rate, false);
            mNotification.contentView = contentView;
            mNotificationManager.notify(111001, mNotification);

        }
    }

    /**
     * Receivers listen on the package name plus _downloadTask; in this class cmd is one of start,
     * update, succ or error.
     */
    private void sendBroadDownloadInfo(String status) {
        Intent intent = new Intent(getPackageName() + "_downloadTask");
        intent.putExtra("cmd", status);
        sendBroadcast(intent);
    }

}
