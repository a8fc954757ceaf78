/*
 * Immutable order creation result; isPurchase and the payChanelList items are typed Any, so
 * readers must check their types.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class OrderCreate(
    val deadlineTime: Int,
    val isPurchase: Any,
    val orderId: Long,
    val payAmount: Double,
    val payChanelList: List<Any>,
    val payOrderNo: String,
    val qRCode: String,
    val verificationCode: String
)
