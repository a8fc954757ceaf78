/*
 * Holds delivery details tied to one order id: address, contact, courier name and number,
 * timestamps kept as strings, and integer flag, type and version fields.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

/**
 * Serializable as a whole record; every property is a String or Int, so all of it serializes.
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
):Serializable
