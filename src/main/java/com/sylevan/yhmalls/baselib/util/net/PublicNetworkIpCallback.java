package com.sylevan.yhmalls.baselib.util.net;

/**
 * Single-method callback that is handed the public IP once it has been fetched.
 */
public interface PublicNetworkIpCallback {
    /**
     * 获取到外网IP后的回调
     * @param ip 外网IP
     */
    void callback(String ip);
}
