/*
 * Describes one message item and is Serializable, so Java serialization can pass it.
 */
package com.sylevan.yhmalls.common.bean

import java.io.Serializable

data class MsgItemInfo(
    val hyperlink: String,
    val id: Int,
    val img: String,
    val senMsg: String,
    val sendOtherType: Int,
    val sendOtherTypeId: Long?,
    val sendTimes: Long?,
    val title: String,
    var styleType:Int
):Serializable {

}
