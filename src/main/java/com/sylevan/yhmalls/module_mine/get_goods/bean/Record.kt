/*
 * Holds one record's values as an immutable data class with no logic of its own; Kotlin generates
 * equality, hashing, copy and toString from all thirty-three constructor properties.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

/**
 * Every property is non-null with no default, so each must be supplied when constructing; the
 * amounts are Double and may carry binary rounding error when summed.
 */
data class Record(
    val brandIntegralValue: Int,
    val createTime: String,
    val deviceAddress: String,
    val deviceName: String,
    val flag: Int,
    val freightAmount: Double,
    val oughtToAmount: Double,
    val getCode: String,
    val goodsId: String,
    val goodsImg: String,
    val goodsName: String,
    val goodsNum: Int,
    val goodsTotalAmount: Double,
    val id: String,
    val integralValue: Int,
    val marketAddress: String,
    val marketIntegralValue: Int,
    val marketName: String,
    val orderRefundId: String,
    val originalPrice: Double,
    val payType: Int,
    val platform: Int,
    val positionDes: String,
    val shipping: Int,
    val sku: String,
    val source: Long,
    val state: Int,
    val stockId: String,
    val takeDueDate: String,
    val types: Int,
    val userId: String,
    val version: Int,
    val platformIntegralValue: Int
)
