/*
 * Enumerates network connection kinds, each carrying a Chinese display label that toString returns
 * instead of the constant name.
 */
package com.sylevan.yhmalls.baselib.util.net;

public enum ConnectivityType {
    UNKNOWN("未知网络"),
    MOBILE("移动蜂窝网络"),
    WIFI("wifi网络"),
    TWO_G("2G"),
    THREE_G("3G"),
    FOUR_G("4G"),
    OFFLINE("网络连接已断开");

    private String type;

    ConnectivityType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
