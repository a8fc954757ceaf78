/*
 * Immutable value holding twenty order and goods fields, with equality, copy and destructuring
 * generated from them.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

/**
 * createTime and updateTime are typed Any, so callers must check their runtime type.
 */
data class OrderDetail(
    val agreeTime: Int,
    val createTime: Any,
    val deleted: Int,
    val deliveryId: Int,
    val discountPrice: Double,
    val finishTime: Int,
    val goodsFormat: String,
    val goodsId: Int,
    val goodsImg: String,
    val goodsName: String,
    val id: Int,
    val model: String,
    val number: Int,
    val orderId: Long,
    val orderNumber: String,
    val originalIntegral: Int,
    val serviceState: Int,
    val serviceTime: Int,
    val unitPrice: Double,
    val updateTime: Any
)
