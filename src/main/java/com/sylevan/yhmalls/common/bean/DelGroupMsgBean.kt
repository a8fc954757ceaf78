/*
 * Wraps a list of MsgList entries under the single field messageDelReqs.
 */
package com.sylevan.yhmalls.common.bean

data class DelGroupMsgBean(
    val messageDelReqs: List<MsgList>
)
