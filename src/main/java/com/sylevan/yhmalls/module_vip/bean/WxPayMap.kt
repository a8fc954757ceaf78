/*
 * Immutable holder for seven WeChat Pay string parameters; `package` needs backticks because it is
 * a Kotlin keyword.
 */
package com.sylevan.yhmalls.module_vip.bean

data class WxPayMap(
    val appid: String,
    val noncestr: String,
    val `package`: String ,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String)
