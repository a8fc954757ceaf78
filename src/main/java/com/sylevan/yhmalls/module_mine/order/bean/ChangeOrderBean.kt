/*
 * Groups order, goods SKU, image, reason code and remark as immutable values.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class ChangeOrderBean(
    val exchangeWhy: Int,
    val goodsSkuId: String,
    val img: String,
    val orderId: String,
    val remark: String,
    val servicetype: Int,
    val uid: String
)
