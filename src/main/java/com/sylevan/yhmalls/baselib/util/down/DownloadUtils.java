/*
 * Decides from the download id stored in AppConfig whether to enqueue a new APK download or leave
 * the existing one alone. download first checks through AppUtil that downloading is available,
 * then looks up the stored id's status through DownloadFileManager. It starts a download when no
 * id is stored, when the id has no row, or when that download has failed or finished.
 * DownloadFileManager.startDownload saves each new id, and removeDownload clears it.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.app.DownloadManager;
import android.content.Context;

import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.Logger;

public class DownloadUtils {

    private static final String TAG = DownloadUtils.class.getSimpleName();
    /**
     * These are the values of DownloadManager.ACTION_DOWNLOAD_COMPLETE and
     * ACTION_NOTIFICATION_CLICKED, used as the receiver's filter actions.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String ACTION_NOTIFICATION_CLICKED = "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
    /**
     * Matches the -1 that DownloadFileManager.getDownloadStatus returns when no row exists for the
     * id.
     */
    private static final int STATUS_UN_FIND = -1;
    private static DownloadUtils instance = null;

    private DownloadUtils() {

    }

    public static synchronized DownloadUtils get() {
        if (instance == null) {
            instance = new DownloadUtils();
        }

        return instance;
    }

    public void download(DownloadConfig downloadConfig) {
        boolean downloadState = AppUtil.checkDownloadState(downloadConfig.getContext());
        if (!downloadState) {
            // When AppUtil reports downloading unavailable, its settings screen is shown and
            // nothing is enqueued.
            AppUtil.showDownloadSetting(downloadConfig.getContext());
            return;
        }

        long downloadId = DownloadUtils.getLocalDownloadId();
        Logger.d(TAG, "local download id is " + downloadId);
        if (downloadId != -1) {
            DownloadFileManager downloadFileManager = DownloadFileManager.get();
            int downloadStatus = downloadFileManager.getDownloadStatus(downloadConfig.getContext(), downloadId);
            switch (downloadStatus) {
                case STATUS_UN_FIND:
                    Logger.d(TAG, "downloadId=" + downloadId + " ,status = STATUS_UN_FIND");
                    startDownload(downloadConfig);
                    break;
                // Pending, paused and running downloads are left to continue, so no second copy is
                // enqueued.
                case DownloadManager.STATUS_PENDING:
                    Logger.d(TAG, "downloadId=" + downloadId + " ,status = STATUS_PENDING");
                    break;
                case DownloadManager.STATUS_PAUSED:
                    Logger.d(TAG, "downloadId=" + downloadId + " ,status = STATUS_PAUSED");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Logger.d(TAG, "downloadId=" + downloadId + " ,status = STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // A finished download is removed and its id cleared before downloading again,
                    // so the new id replaces the old one.
                    downloadFileManager.getDownloadManager(downloadConfig.getContext())
                            .remove(downloadId);
                    removeDownload();
                    startDownload(downloadConfig);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Logger.d(TAG, "download failed " + downloadId);
                    // A failed download is started again without removing the old task first.
                    startDownload(downloadConfig);
                    break;
                default:
                    Logger.d(TAG, "downloadId=" + downloadId + " ,status = " + downloadStatus);
                    break;
            }
        } else {
            startDownload(downloadConfig);
        }
    }

    private void startDownload(DownloadConfig downloadConfig) {
        DownloadFileManager downloadFileManager = DownloadFileManager.get();
        long downloadId = downloadFileManager.startDownload(downloadConfig);

        Logger.d(TAG, "apk download start, downloadId is " + downloadId);
    }

    public static long getLocalDownloadId() {
        return AppConfig.getDownloadId();
    }

    public static void saveDownloadId(long downloadId) {
        AppConfig.saveDownloadId(downloadId);
    }

    public static void removeDownload() {
        AppConfig.removeDownloadId();
    }

    public static String getInstallFilePath(Context context) {
        long downloadId = getLocalDownloadId();
        String downloadPath = DownloadFileManager.get().getDownloadPath(context, downloadId);
        // The path is returned only when AppUtil.compare accepts it; otherwise, and also when the
        // path is null, an empty string is returned.
        if (null != downloadPath && AppUtil.compare(context, downloadPath)) {
            return downloadPath;
        }
        return "";
    }
}
