package com.sylevan.yhmalls.module_mine.pay

/**
 * 支付信息
 */
data class ToPayBean(
    val orderId: String,
    val payType: Int
)
