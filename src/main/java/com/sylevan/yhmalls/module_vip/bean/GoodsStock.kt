/*
 * Immutable Serializable data class of twenty-five non-null properties, compared and hashed by
 * every field.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

/**
 * No parameter has a default, so each constructor call must pass all twenty-five values in this
 * order.
 */
data class GoodsStock(
    val id: String,
    val activeMaxGet: Boolean,
    val cashMax: Int,
    val coinCost: Int,
    val coinMax: Int,
    val deviceId: String,
    val goodsId: String,
    val img: String,
    val integral: Int,
    val maxGet: Int,
    val latitudeType: Int,
    val levelFalg: Boolean,
    val minStock: Int,
    val originDeduction: Double,
    val originPrice: Double,
    val price: Double,
    val sku: String,
    val skuId: String,
    val skuName: String,
    val stock: Int,
    val stockId: String,
    val type: Int,
    val useType: Int,
    val useTypeName: String,
    val cashMaxPrice: Int
) : Serializable
