/*
 * Holds an order item's goods details, amounts, payment and platform codes, and a list of Stock
 * entries, all as read-only values.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class ChangeGoodsSKUBean(
    val deviceName: String,
    val goodsImg: String,
    val goodsName: String,
    val goodsNum: Int,
    val integralValue: Int,
    val models: String,
    val name: String,
    val orderId: String,
    val oughtToAmount: Double,
    val parameter: String,
    val payType: Int,
    val platform: Int,
    val sku: String,
    val stocks: List<Stock>
)
