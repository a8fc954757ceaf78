/*
 * Wraps the system DownloadManager to enqueue the APK download and to read a download's row back
 * by its id. startDownload builds the request, enqueues it and stores the returned id through
 * DownloadUtils. Each query method runs a by-id query, reads only the first row and closes the
 * cursor in a finally block. One instance is shared through get(), and it caches the
 * DownloadManager service.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.sylevan.yhmalls.baselib.base.BaseApplication;

import java.io.File;

public class DownloadFileManager {

    private static final String TAG = DownloadFileManager.class.getSimpleName();

    private static DownloadFileManager instance = null;
    /**
     * Filled lazily by getDownloadManager from the application context, so the context passed in
     * only matters on the first call.
     */
    private DownloadManager mDownloadManager;

    private DownloadFileManager() {

    }

    static DownloadFileManager get() {
        if (instance == null) {
            instance = new DownloadFileManager();
        }

        return instance;
    }

    public DownloadManager getDownloadManager(Context context) {
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return mDownloadManager;
    }

    long startDownload(DownloadConfig downloadConfig) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadConfig.getFileUrl()));
        // Downloads may use both mobile data and Wi-Fi; roaming, media scanning and visibility in
        // the downloads UI come from the config.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(downloadConfig.isAllowedOverRoaming());
        if (downloadConfig.isCanMediaScanner()) {
            request.allowScanningByMediaScanner();
        }

        /** Show the notification while downloading and after completion */
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(downloadConfig.isShowDownloadUI());
        // The destination is always mallVip.apk in the app's external Downloads directory,
        // whatever path the config carries; DownloadService builds the same path.
        request.setDestinationUri(Uri.fromFile(new File(
                BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "mallVip.apk")));
        request.setTitle(downloadConfig.getTitle());
        request.setDescription(downloadConfig.getDescription());

        // The id returned by enqueue is what every later query, the observer and the receiver use,
        // and it is persisted at once so later calls can find the same download.
        long id = getDownloadManager(downloadConfig.getContext()).enqueue(request);

        DownloadUtils.saveDownloadId(id);

        return id;
    }

    public String getDownloadPath(Context context, long downloadId) {
        String value = null;

        // A null cursor gives an empty string, while a query with no matching row gives null, so
        // callers must handle both.
        Cursor cursor = getDownloadCursor(context, downloadId);
        if (null == cursor) {
            return "";
        }

        try {
            if (cursor.moveToFirst()) {
                String urlString = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                // Above Android 6.0
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (null != urlString) {
                        value = Uri.parse(urlString).getPath();
                    }
                } else {
                    /**Android 6.0 and below*/
                    value = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
            }
        } finally {
            cursor.close();
        }
        return value;
    }

    public Uri getDownloadUri(Context context, long downloadId) {
        return getDownloadManager(context).getUriForDownloadedFile(downloadId);
    }

    /**
     * Returns the DownloadManager STATUS_* value of the row, or -1 when there is no cursor or no
     * row; DownloadUtils reads -1 as not found.
     */
    public int getDownloadStatus(Context context, long downloadId) {
        Cursor cursor = getDownloadCursor(context, downloadId);
        if (null == cursor) {
            return -1;
        }

        int result = -1;
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    public float getDownloadTotalSize(Context context, long downloadId) {
        Cursor cursor = getDownloadCursor(context, downloadId);
        if (null == cursor) {
            return 0;
        }

        float result = 0;
        try {
            if (cursor.moveToFirst()) {
                int bytesTotal = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Bytes are divided by 1024 twice to give megabytes, e.g. 3,145,728 bytes gives
                // 3.0; 0 is returned when there is no row.
                result = (float) bytesTotal * 1.0f / 1024 / 1024;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Same megabyte conversion as the total size, applied to the bytes downloaded so far.
     */
    public float getDownloadProgress(Context context, long downloadId) {
        Cursor cursor = getDownloadCursor(context, downloadId);
        if (null == cursor) {
            return 0;
        }

        float result = 0;
        try {
            if (cursor.moveToFirst()) {
                int bytesSo = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result = (float) bytesSo * 1.0f / 1024 / 1024;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    public int[] getBytesAndStatus(Context context, long downloadId) {
        // Slots are bytes so far, total bytes and status. With no row the defaults -1, -1 and 0
        // stay, and 0 matches no DownloadManager status, so DownloadObserver neither fails nor
        // reports progress for it.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = getDownloadManager(context).query(query);
        if (cursor == null) {
            return bytesAndStatus;
        }

        try {
            if (cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                Log.e(TAG, "已下载：" + bytesAndStatus[0]);
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                Log.e(TAG, "下载文件的总大小：" + bytesAndStatus[1]);
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.e(TAG, "下载状态：" + bytesAndStatus[2]);
            }
        } finally {
            cursor.close();
        }

        return bytesAndStatus;
    }

    /**
     * Shared by the query methods; the caller owns the returned cursor and must close it.
     */
    private Cursor getDownloadCursor(Context context, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        return getDownloadManager(context).query(query);
    }
}
