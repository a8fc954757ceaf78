/*
 * Holds one stock entry for a goods item, with prices as Double and coin, cash, integral and limit
 * amounts as Int; because it is Serializable, a whole instance can be written and read back
 * through Java serialization.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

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
):Serializable
