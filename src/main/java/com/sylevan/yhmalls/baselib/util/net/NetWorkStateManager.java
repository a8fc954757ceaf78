package com.sylevan.yhmalls.baselib.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the kind of network the device is on.
 */
public class NetWorkStateManager {
    private static NetWorkStateManager instance;
    private final Context context;

    private NetWorkStateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetWorkStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetWorkStateManager(context);
        }
        return instance;
    }

    /**
     * OFFLINE without a connected network, else WIFI, MOBILE or UNKNOWN.
     */
    public ConnectivityType getNetWorkState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityType.OFFLINE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectivityType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectivityType.MOBILE;
            default:
                return ConnectivityType.UNKNOWN;
        }
    }
}
