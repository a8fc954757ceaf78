/*
 * Holds the create-order response, whose amount, deadline and order id feed the payment screen.
 */
package com.sylevan.yhmalls.module_arrive_shop.order

data class OrderCreateBean(
    val deadlineTime: Long,
    val isPurchase: Any,
    val orderId: String,
    val payAmount: Double,
    val payChanelList: List<Any>,
    val payOrderNo: String,
    val qRCode: String,
    val verificationCode: String
)
