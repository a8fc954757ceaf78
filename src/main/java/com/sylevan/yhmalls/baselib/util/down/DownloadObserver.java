/*
 * Turns change notifications from the downloads provider into progress messages. onChange
 * schedules updateProgress every two seconds on a single background thread; each run reads bytes
 * and status for the stored download id and posts a message with the given what code to the
 * handler. On failure, on a total under 1 MB or when all bytes have arrived, it shuts the executor
 * down and unregisters itself, which ends the polling.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadObserver extends ContentObserver {

    private Handler mHandler;
    private Context context;
    private int what;
    private int totalByte;
    private int progressByte;
    private ScheduledExecutorService executorService;

    public DownloadObserver(Context context, Handler handler, int what) {
        super(handler);
        this.context = context;
        this.what = what;
        this.mHandler = handler;
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onChange(boolean selfChange) {
        // A shut-down executor rejects new tasks, so this check keeps later notifications from
        // throwing.
        if (!executorService.isShutdown()) {
            executorService.scheduleAtFixedRate(runnable, 0, 2, TimeUnit.SECONDS);
        }
    }

    public void shutdown() {
        executorService.shutdown();
    }

    private void updateProgress() {
        int[] bytesAndStatus = DownloadFileManager.get().getBytesAndStatus(context,
                DownloadUtils.getLocalDownloadId());
        totalByte = bytesAndStatus[1];
        progressByte = bytesAndStatus[0];

        if (bytesAndStatus[2] == DownloadManager.STATUS_FAILED) {
            executorService.shutdown();
            context.getContentResolver().unregisterContentObserver(this);
            //下载失败
            mHandler.obtainMessage(what, DownloadManager.STATUS_FAILED).sendToTarget();
            return;
        }

        // Unknown or zero totals and zero progress send nothing, so the listener hears only once
        // real bytes have arrived.
        if (totalByte <= 0) {
            return;
        }

        if (progressByte <= 0) {
            return;
        }

        float totalMb = (float) totalByte * 1.0f / 1024 / 1024;

        // A total under 1 MB (1,048,576 bytes) is reported as a failure, e.g. 500,000 bytes gives
        // about 0.48 MB and sends STATUS_FAILED.
        if (totalMb < 1) {
            executorService.shutdown();
            context.getContentResolver().unregisterContentObserver(this);
            //下载失败
            mHandler.obtainMessage(what, DownloadManager.STATUS_FAILED).sendToTarget();
        } else {

            if (totalByte == progressByte) {
                executorService.shutdown();
                context.getContentResolver().unregisterContentObserver(this);
            }
            // Progress messages carry bytes so far in arg1, the total in arg2 and the status as
            // obj, which DownloadHandler reads back; failure messages carry only the status as
            // obj.
            mHandler.obtainMessage(what, progressByte, totalByte, bytesAndStatus[2]).sendToTarget();
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

}
