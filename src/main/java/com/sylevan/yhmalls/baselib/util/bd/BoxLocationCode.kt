/*
 * Holds three fixed user-facing messages, in Chinese, for network, server-side locating and key
 * validation failures.
 */
package com.sylevan.yhmalls.baselib.util.bd

object BoxLocationCode {
    //网络异常
    const val TYPE_NETWORK_EXCEPTION =
        "网络异常(-1,6300)，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅"

    //服务器定位失败
    const val TYPE_SERVER_ERROR =
        "服务端定位失败(-1,16700)，请您检查是否禁用获取位置信息权限，尝试重新请求定位"

    //key校验错误
    const val TYPE_SERVER_CHECK_KEY_ERROR =
        "AK不存在或者非法(-1,50500)，请按照说明文档重新申请AK"

}
