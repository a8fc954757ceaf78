/*
 * Holds the fields of an app payment request as strings; `package` is backtick-quoted because it
 * is a Kotlin keyword.
 */
package com.sylevan.yhmalls.module_mine.pay

data class AppPayRequest(
    val appid: String,
    val appScheme: String,
    val minipath: String,
    val miniuser: String,
    val msgType: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
