/*
 * Declares one callback method that is handed a ConnectivityType value.
 */
package com.sylevan.yhmalls.baselib.util.net;

public interface NetWorkStateCallBack {
    void netWorkState(ConnectivityType connectivityType);
}
