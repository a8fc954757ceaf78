package com.sylevan.yhmalls.baselib.data.http.exceptions

/**
 * 服务器内部错误异常
 *
 */
open class ServerException(errorCode: Int, errorMsg: String) : Exception(errorMsg)
