/*
 * Holds one goods item's details as an immutable value; as a data class, equals, hashCode and copy
 * cover every constructor field, and Serializable allows Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Each parameter is non-null and has no default, so every field must be supplied when
 * constructing.
 */
data class GoodsDetailsBean(
    val businessId: String,
    val detailImg: String,
    val deviceId: String,
    val galleryImg: String,
    val goodsId: String,
    val goodsName: String,
    val integral: Int,
    val maxGet: Int,
    val merName: String,
    val originPrice: Double,
    val parameter: String,
    val skuId: String,
    val sku: String,
    val stock: Int,
    val type: Int,
    val priceDesc: String,
    val statement: String,
    val levelName: String,
    val levelFalg: Boolean,
    val distance: Double,
    val useType: Int,
    val deviceNumber: String,
    val marketName: String,
    val activeMaxGet: Boolean
) : Serializable
