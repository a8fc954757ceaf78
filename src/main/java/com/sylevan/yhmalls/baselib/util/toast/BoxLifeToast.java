package com.sylevan.yhmalls.baselib.util.toast;

import android.app.Application;

import com.sylevan.yhmalls.baselib.util.toast.inner.ToastUtils;

/**
 * The app's short messages, one call per severity; each shows the message as a toast.
 */
public class BoxLifeToast {

    public static void init(Application application) {
        ToastUtils.init(application);
    }

    public static void info(CharSequence msg) {
        ToastUtils.show(msg);
    }

    public static void success(CharSequence msg) {
        ToastUtils.show(msg);
    }

    public static void warn(CharSequence msg) {
        ToastUtils.show(msg);
    }

    public static void error(CharSequence msg) {
        ToastUtils.show(msg);
    }
}
