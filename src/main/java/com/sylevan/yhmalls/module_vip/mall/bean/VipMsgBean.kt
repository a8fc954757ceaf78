/*
 * Immutable value holder for one message record, with equals, hashCode and copy generated by the
 * data class and no logic of its own.
 */
package com.sylevan.yhmalls.module_vip.mall.bean

data class VipMsgBean(
    val hyperlink: String,
    val id: String,
    val img: String,
    val imgDeails: String,
    val senMsg: String,
    val sendAdminDepartmentName: String,
    val sendAdminName: String,
    val sendOtherName: String,
    val sendOtherType: Int,
    val sendOtherTypeId: Int,
    val sendTimes: Int,
    val title: String
)
