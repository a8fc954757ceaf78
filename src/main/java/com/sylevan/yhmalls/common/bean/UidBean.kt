package com.sylevan.yhmalls.common.bean

/**
 * Body of updateActiveMsg: the new switch state (1 on, 0 off) for the message type, and the user.
 */
data class UidBean(
    val activeMsg: Int,
    val type: Int,
    val userId: String
)
