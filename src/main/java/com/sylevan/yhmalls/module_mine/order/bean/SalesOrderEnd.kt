package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

/**
 *销售订单尾部
 */
class SalesOrderEnd(
    val orderId: Long,
    val orderType: Int,
    val refundSalesType: Int,
    val orderStatusDesc: String
):Serializable
