/*
 * Lets requests that opt in through the APP_KEY_CACHE header be served from cache while the device
 * is offline, and tags each response with a cache-data header. intercept sets the request policy
 * and proceeds down the chain. getResponse then rewrites the response after reading connectivity
 * again on its own.
 */
package com.sylevan.yhmalls.baselib.data.http.interceptors

import android.util.Log

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.net.NetworkHelper

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class AppCacheInterceptor : Interceptor {
    private val APP_KEY_CACHE = "boxlife_cache_enable"
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.e("BOB", "网络拦截器入口----" + System.currentTimeMillis())
        var request = chain.request()
        val cache = request.header(APP_KEY_CACHE)
        if ("true" == cache) {
            val isConnected = NetworkHelper.isConnected(BaseApplication.instance)
            // Only the exact value "true" combined with no connection swaps in FORCE_CACHE, which
            // has OkHttp answer from its cache without going to the network.
            if (!isConnected) {
                Log.e("BOB", "网络拦截器--缓存策略--FORCE_CACHE---请求")
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            }
        }
        val response = chain.proceed(request)
        return getResponse(cache, response)

    }

    private fun getResponse(cache: String?, originResponse: Response): Response {
        var response: Response = originResponse
        // cache-data becomes "true" only when the header is "true" and the device is still
        // offline. A missing header, any other value or a restored connection gives "false".
        cache?.let {
            if ("true" == it) {
                val isConnected = NetworkHelper.isConnected(BaseApplication.instance)
                if (!isConnected) {
                    Log.e("BOB", "网络拦截器--缓存策略--FORCE_CACHE---响应")
                    response = originResponse.newBuilder()
                        .removeHeader("pragma")
                        .removeHeader("Cache-Control")
                        .header("cache-data", "true")
                        .header("Cache-Control", "max-age=${60 * 60 * 24 * 700}")
                        .build()
                } else {

                    response = originResponse.newBuilder()
                        .header("cache-data", "false")
                        .build()

                }
            } else {
                response = originResponse.newBuilder()
                    .header("cache-data", "false")
                    .build()
            }

        } ?: kotlin.run {
            response = originResponse.newBuilder()
                .header("cache-data", "false")
                .build()
        }
        return response
    }
}
