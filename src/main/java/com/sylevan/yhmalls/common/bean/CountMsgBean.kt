/*
 * Holds three integer notice counts, one each for activity, admin and order notices.
 */
package com.sylevan.yhmalls.common.bean

data class CountMsgBean(
    val activetyNotice: Int,
    val adminNotice: Int,
    val orderNotice: Int
)
