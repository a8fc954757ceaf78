/*
 * Carries two integer values, activeMsg and scoreMsg, as an immutable pair.
 */
package com.sylevan.yhmalls.common.bean

data class MsgIsTipBean(
    val activeMsg: Int,
    val scoreMsg: Int
)
