package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

/**
 * 销售订单头部
 */
class SalesOrderTitle(

    val orderId: Long,
    val orderNumber: String

):Serializable
