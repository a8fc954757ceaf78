/*
 * Handles the two DownloadManager broadcasts that DownloadService registers for. A completion goes
 * to the listener with the file path only when its id equals the stored download id and that
 * download's status is successful; a notification click opens the system downloads screen.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadReceiver extends BroadcastReceiver {

    private OnReceiverListener listener;

    public void setOnReceiverListener(OnReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (DownloadUtils.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long completionDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long localDownloadId = DownloadUtils.getLocalDownloadId();
            int downloadStatus = DownloadFileManager.get().getDownloadStatus(context, localDownloadId);
            // Completions for other ids, or with any status other than successful, are dropped
            // without calling the listener.
            if (completionDownloadId == localDownloadId && DownloadManager.STATUS_SUCCESSFUL == downloadStatus) {
                String path = DownloadFileManager.get().getDownloadPath(context, localDownloadId);
                if (null != listener) {
                    listener.onReceiverComplete(path);
                }
            }
        } else if (DownloadUtils.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            /**点击启动下载页面*/
            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task.
            viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownloadIntent);
        }
    }
}
