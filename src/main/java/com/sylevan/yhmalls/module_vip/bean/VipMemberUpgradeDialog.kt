/*
 * Immutable value of twelve non-null fields; here startTime and endTime are Long, unlike the
 * coupon's Int times.
 */
package com.sylevan.yhmalls.module_vip.bean

data class VipMemberUpgradeDialog(
    val acceptId: String,
    val acceptType: Int,
    val button: Int,
    val endTime: Long,
    val id: String,
    val img: String,
    val locationType: Int,
    val remark: String,
    val startTime: Long,
    val state: Int,
    val title: String,
    val types: Int
)
