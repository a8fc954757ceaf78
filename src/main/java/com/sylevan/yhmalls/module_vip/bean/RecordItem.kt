/*
 * Immutable holder for one record's goods, SKU, merchant and device identifiers, plus its
 * integral, price, stock and level values.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * As a data class, equality, hashing and copy use all fourteen properties.
 */
data class RecordItem(
    val businessId: String,
    val deviceId: String,
    val galleryImg: String,
    val goodsId: String,
    val goodsName: String,
    val integral: Long,
    val maxGet: Int,
    val merName: String,
    val originPrice: Double,
    val skuId: String,
    val stock: Int,
    val type: Int,
    val useType: Int,
    val levelName: String
)
