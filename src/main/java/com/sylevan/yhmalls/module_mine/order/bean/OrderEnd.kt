/*
 * Serializable order summary: id, type, price as text, goods count and creation time.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

class OrderEnd(
    val orderId: Long,
    val orderType: Int,
    val price: String,
    val goodsCount: Int,
    val createTime: Long,
) : Serializable
