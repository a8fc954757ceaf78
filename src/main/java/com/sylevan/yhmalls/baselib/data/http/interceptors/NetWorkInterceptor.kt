/*
 * Stops a call before it reaches the network whenever the shared network-state manager reports the
 * device as offline.
 */
package com.sylevan.yhmalls.baselib.data.http.interceptors

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.exceptions.NoNetworkException
import com.sylevan.yhmalls.baselib.util.net.ConnectivityType
import com.sylevan.yhmalls.baselib.util.net.NetWorkStateManager

import okhttp3.Interceptor
import okhttp3.Response

/*
 * description: 没有网络拦截链接
 */
class NetWorkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val netWorkStateManager = NetWorkStateManager.getInstance(BaseApplication.instance)
        val netWorkState = netWorkStateManager.netWorkState
        // Only OFFLINE stops the call, and any other state proceeds unchanged. When
        // NoNetworkException reaches HttpLiveData.onError, that method maps it to NET_ERROR.
        if (netWorkState== ConnectivityType.OFFLINE) {
            throw NoNetworkException()
        }
        return chain.proceed(request)

    }
}
