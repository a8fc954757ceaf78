/*
 * Response status codes, kept as string business codes and as integer codes, with the network
 * error code held in both forms.
 */
package com.sylevan.yhmalls.baselib.data.http

object HttpBusinessCode {
    const val SUCCESS = "0000"
    const val BUZ_TOKEN = "12333"
    const val NOT_LOGIN = "50004"
    const val NET_ERROR = "111111"
    const val NET_ERROR_INT = 111111
    const val RESP_NULL = "999998"
    const val UNKNOWN = "999999"
    const val SUCCESS_CODE = 200
    const val CODE_300 = 300
    const val UNKNOWN_SERVER = 9999
}
