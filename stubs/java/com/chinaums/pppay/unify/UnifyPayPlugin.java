// Stand-in for the China UMS pay plugin (a payment service, not rebuilt). Every payment answers
// unpaid: the listener gets result code "1000" on the main thread, both for sendPayRequest() and
// when WeChat's answer comes back through getWXListener(). Only a test's own call to
// setResultForTest() makes it answer otherwise.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin instance = new UnifyPayPlugin();
    private static String resultCode = "1000";
    private static String resultInfo = "unpaid";

    private UnifyPayListener listener;

    private final WXPayResultListener wxListener = new WXPayResultListener() {
        @Override
        public void onResponse(Context context, BaseResp resp) {
            report();
        }
    };

    public static UnifyPayPlugin getInstance(Context context) {
        return instance;
    }

    /** For tests only: the answer that every later payment gives. */
    public static void setResultForTest(String code, String info) {
        resultCode = code;
        resultInfo = info;
    }

    /** The WeChat app id registered with the plugin; the stand-in has none. */
    public String getAppId() {
        return null;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public WXPayResultListener getWXListener() {
        return wxListener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        report();
    }

    private void report() {
        final String code = resultCode;
        final String info = resultInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, info);
                }
            }
        });
    }
}
