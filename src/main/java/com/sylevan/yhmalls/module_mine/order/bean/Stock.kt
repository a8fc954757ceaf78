/*
 * Immutable stock record for one SKU of a goods item: identifiers, image, prices and deduction,
 * coin and cash limits, stock counts and type codes, with data-class equality and copy.
 */
package com.sylevan.yhmalls.module_mine.order.bean

/**
 * Every property is non-null and has no default, so each instance must be built with all values
 * supplied.
 */
data class Stock(
    val activeMaxGet: Boolean,
    val cashMax: Int,
    val coinCost: Int,
    val coinMax: Int,
    val deviceId: String,
    val goodsId: String,
    val id: String,
    val img: String,
    val integral: Int,
    val latitudeType: Int,
    val levelFalg: Boolean,
    val maxGet: Int,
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
    val useTypeName: String
)
