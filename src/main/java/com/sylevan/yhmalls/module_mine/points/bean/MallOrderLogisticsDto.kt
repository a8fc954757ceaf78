/*
 * Flat Serializable record of logistics details tied to an order through orderId.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

/**
 * Times stay as unparsed strings; flag, type and version stay raw integers.
 */
data class MallOrderLogisticsDto(
    val address: String,
    val contact: String,
    val createTime: String,
    val deliveryPerson: String,
    val deliveryTime: String,
    val flag: Int,
    val id: String,
    val logisticsName: String,
    val logisticsNumber: String,
    val orderId: String,
    val sendGoodsTime: String,
    val type: Int,
    val updateTime: String,
    val version: Int
) : Serializable
