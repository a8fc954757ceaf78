/*
 * Immutable holder of six Int counters, such as waitForPay and refundOrExchange.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class UserAboutBean(
    val refundOrExchange: Int,
    val upCredentials: Int,
    val waitForPay: Int,
    val waitForReceive: Int,
    val waitForSend: Int,
    val waitForGet: Int
)
