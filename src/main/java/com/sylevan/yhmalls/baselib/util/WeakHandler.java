package com.sylevan.yhmalls.baselib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to a looper's thread through a Handler made for that looper.
 */
public class WeakHandler {
    private final Handler mHandler;

    public WeakHandler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
