package com.sylevan.yhmalls.baselib.data.http.exceptions

/**
 * 未知错误异常
 *
 */
class UnknownException(errorCode: Int, errorMsg: String) : Exception(errorMsg)
