/*
 * Adds fixed connection, content, location and source headers to each outgoing request, plus an
 * access_token header taken from AppUtil.getNewToken. A token equal to "0" is not sent, so in that
 * case the request carries no access_token header at all.
 */
package com.sylevan.yhmalls.baselib.data.http.interceptors

import com.sylevan.yhmalls.baselib.util.AppUtil

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptorNew : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.addHeader("Connection", "keep-alive")
        request.addHeader("Content-Type", "application/json;charset=utf-8")
        request.addHeader("Accept", "*/*")
        request.addHeader("app_location", "222 222 222")
        request.addHeader("source", "200")
        val token = AppUtil.getNewToken()
        if (!token.equals("0")) {
            request.addHeader("access_token", token)
        }
        return chain.proceed(request.build())
    }
}
