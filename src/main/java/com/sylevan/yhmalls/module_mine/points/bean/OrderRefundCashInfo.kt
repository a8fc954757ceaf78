package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

/**
 * 订单/退款 已支付/退款 时间
 */
data class OrderRefundCashInfo(
    val describe: String,
    val name: String,
    val time: String
) : Serializable
