package com.sylevan.yhmalls.baselib.data.http.exceptions

/**
 * 业务异常
 *
 */
class BusinessException(errorCode: Int, errorMsg: String) : Exception()
