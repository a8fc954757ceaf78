/*
 * Read-only holder of string ids, an image, a remark, and integer reason and service-type codes.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class ReturnMoneyAndGoodsParams(
    val exchangeWhy: Int,  //换货原因
    val goodsSkuId: String,
    val img: String,
    val orderId: String,
    val remark: String,
    val servicetype: Int,
    val uid: String
)
