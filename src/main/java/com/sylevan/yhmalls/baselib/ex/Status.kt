package com.sylevan.yhmalls.baselib.ex

/**
 * Outcome categories of a request; SUCCESS is the only non-error value.
 */
enum class Status {
    SUCCESS,//返回成功
    NET_ERROR,//网络错误
    BUSINESS_ERROR,//业务错误
    OTHER_ERROR//其它错误
}
