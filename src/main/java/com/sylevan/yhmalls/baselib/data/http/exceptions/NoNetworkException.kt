package com.sylevan.yhmalls.baselib.data.http.exceptions

/**
 * 无网络异常
 *
 */
class NoNetworkException : Exception()
