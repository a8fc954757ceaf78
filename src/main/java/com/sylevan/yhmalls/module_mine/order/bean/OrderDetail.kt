/*
 * Serializable record of one ordered goods line with prices, quantities and timestamps.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

/**
 * createTime and updateTime are typed Any, so readers must check their runtime type; only
 * brandName and stockId can be reassigned.
 */
data class OrderDetail(
    val agreeTime: Long,
    val createTime: Any,
    val deleted: Int,
    val deliveryId: Int,
    val discountPrice: Double,
    val finishTime: Long,
    val goodsFormat: String,
    val goodsId: Int,
    val goodsImg: String,
    val goodsName: String,
    val id: Long,
    val model: String?,
    val number: Int,
    val orderId: String,
    val orderNumber: String,
    val originalIntegral: Int,
    val serviceState: Int,
    val serviceTime: Long,
    val unitPrice: Double,
    val updateTime: Any,

    var brandName: String,
    var stockId: String
) : Serializable
