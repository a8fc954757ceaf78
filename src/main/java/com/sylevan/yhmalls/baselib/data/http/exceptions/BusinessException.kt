package com.sylevan.yhmalls.baselib.data.http.exceptions

/**
 * 业务异常
 *
 */
class BusinessException(val errorCode: Int, val errorMsg: String) : Exception(errorMsg)
