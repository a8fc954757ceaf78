/*
 * Runs one APK update download for a bound client and relays progress, completion and failure to
 * an OnProgressListener. Binding with a downloadUrl extra registers a DownloadObserver, asks
 * DownloadUtils to start or resume the download, then registers a DownloadReceiver. Progress flows
 * from observer messages through DownloadHandler into onProgress; completion flows from the
 * receiver into onReceiverComplete and onComplete, which stops the service. Events that arrive
 * while no listener is set are dropped.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.sylevan.yhmalls.baselib.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadService extends Service implements OnProgressListener, OnReceiverListener {

    private DownloadReceiver receiver;
    private OnProgressListener onProgressListener;
    private DownloadObserver observer;
    private DownloadBinder binder = new DownloadBinder();
    private DownloadHandler downloadHandler;
    private String downloadPath = "";
    /**
     * Must match the file name that DownloadFileManager.startDownload writes to.
     */
    private String fileName = "mallVip.apk";
    private final static int DOWNLOAD_HANDLER = 1;

    public void setOnProgressListener(OnProgressListener onProgress) {
        this.onProgressListener = onProgress;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The URL comes only from the bind intent; a missing or empty value stops the service
        // before anything is registered.
        startDownload(intent.getStringExtra("downloadUrl"));
        return binder;
    }

    private void startDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            stopSelf();
            return;
        }

        try {
            downloadPath = new File(
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    fileName).getAbsolutePath();
            downloadHandler = new DownloadHandler(this, this);
            observer = new DownloadObserver(this, downloadHandler, DOWNLOAD_HANDLER);
            // The observer is registered before the download is enqueued, so the first provider
            // change already starts polling.
            registerContentObserver();

            DownloadConfig downloadConfig = new DownloadConfig.Builder(this).build();
            downloadConfig.setTitle(getString(R.string.app_name));
            downloadConfig.setDescription("版本更新");
            downloadConfig.setCanMediaScanner(true);
            downloadConfig.setIsShowDownloadUI(true);
            downloadConfig.setDownloadPath(downloadPath);
            downloadConfig.setFilename(fileName);
            downloadConfig.setFileUrl(downloadUrl);

            // DownloadUtils may enqueue nothing here, e.g. when the stored download is still
            // pending or running, and the observer and receiver then follow that one.
            DownloadUtils.get().download(downloadConfig);

            receiver = new DownloadReceiver();
            receiver.setOnReceiverListener(this);
            IntentFilter completeFilter = new IntentFilter();
            completeFilter.addAction(DownloadUtils.ACTION_DOWNLOAD_COMPLETE);
            completeFilter.addAction(DownloadUtils.ACTION_NOTIFICATION_CLICKED);
            registerReceiver(receiver, completeFilter);

        } catch (Exception e) {
            // Any exception during setup is reported as a failure; the receiver can then still be
            // null, which onDestroy allows for.
            onFailed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterContentObserver();
        if (null != observer) {
            observer.shutdown();
        }
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        downloadHandler = null;

    }

    @Override
    public void onProgress(int nowProgress, String progressMb, String totalMb) {
        if (null != onProgressListener) {
            onProgressListener.onProgress(nowProgress, progressMb, totalMb);
        }
    }

    @Override
    public void onComplete(String path) {
        if (null != onProgressListener) {
            onProgressListener.onComplete(path);
        }

        stopSelf();
    }

    @Override
    public void onFailed() {
        if (null != onProgressListener) {
            onProgressListener.onFailed();
        }

        // Only the observer is unregistered; the service keeps running and the receiver stays
        // registered until onDestroy.
        unregisterContentObserver();
    }

    @Override
    public void onReceiverComplete(String path) {
        // Provider notifications stop before completion is reported, and onComplete then stops the
        // service.
        unregisterContentObserver();

        onComplete(path);
    }

    private void registerContentObserver() {
        if (null != observer) {
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, observer);
        }
    }

    private void unregisterContentObserver() {
        if (null != observer) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Bound to the looper of the thread that creates it, it turns observer messages into listener
     * calls; the context is held weakly, and a message arriving after it is gone is ignored.
     */
    private static class DownloadHandler extends Handler {
        private WeakReference<Context> weakReference;
        private OnProgressListener listener;

        public DownloadHandler(Context context, OnProgressListener onLoadProgress) {
            this.weakReference = new WeakReference<>(context);
            listener = onLoadProgress;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = weakReference.get();
            super.handleMessage(msg);
            if (null == context) {
                return;
            }

            if (null == listener) {
                return;
            }

            if (DOWNLOAD_HANDLER == msg.what) {
                // obj is the boxed DownloadManager status set by DownloadObserver; pending and
                // paused statuses send nothing.
                int status = (int) msg.obj;
                if (DownloadManager.STATUS_PENDING == status) {//等待下载

                } else if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_SUCCESSFUL == status) {
                    int progressByte = msg.arg1;
                    int totalByte = msg.arg2;

                    convertByte(totalByte, progressByte);
                } else if (DownloadManager.STATUS_FAILED == status) {
                    //下载失败 移除下载任务，重新下载
                    DownloadFileManager.get().getDownloadManager(context).remove(DownloadUtils.getLocalDownloadId());
                    // Clearing the stored id after removing the task makes the next
                    // DownloadUtils.download call start a fresh download.
                    DownloadUtils.removeDownload();
                    listener.onFailed();
                }
            }
        }

        private void convertByte(int totalByte, int progressByte) {
            // Converts bytes to megabytes and a percentage, e.g. 5,242,880 of 20,971,520 bytes
            // gives 5.0, 20.0 and 25; a total of zero or less sends nothing, which also avoids
            // dividing by zero.
            float totalMb = (float) totalByte * 1.0f / 1024 / 1024;
            float progressMb = (float) progressByte * 1.0f / 1024 / 1024;
            if (totalMb <= 0) {
                return;
            }

            String progressMbText = String.format("%.1f",  progressMb);
            String totalMbText = String.format("%.1f",  totalMb);
            listener.onProgress((int) (progressMb / totalMb * 100), progressMbText, totalMbText);
        }
    }
}
