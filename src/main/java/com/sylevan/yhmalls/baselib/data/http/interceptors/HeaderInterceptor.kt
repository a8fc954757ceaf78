/*
 * Adds a fixed set of client, content-type, accept and token headers to each outgoing request
 * before passing it on. addHeader appends rather than replaces, so headers the caller already set
 * are sent alongside these.
 */
package com.sylevan.yhmalls.baselib.data.http.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.addHeader("os-name", "android")
        request.addHeader("User-Agent", "1")
        request.addHeader("clientType", "1")
        request.addHeader("Content-Type", "application/json; charset=utf-8")
        request.addHeader("Accept", "application/json")

        request.addHeader("token", "0")
        return chain.proceed(request.build())
    }
}
