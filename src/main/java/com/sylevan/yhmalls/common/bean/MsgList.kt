/*
 * Holds one list entry's fields; only isSelected can change after construction.
 */
package com.sylevan.yhmalls.common.bean

data class MsgList(
    val businessId: String,
    val businessImg: String,
    val conversionTime: String,
    val mesageType: Int,
    val messageContent: String,
    val messageTop: Int,
    val name: String,
    val time: Long,
    val unreadCount: Int,
    var isSelected: Boolean
)
