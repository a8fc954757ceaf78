/*
 * Holds a goods detail record (prices, points, stock, seller and media fields) as an immutable
 * value that can be compared by value and passed through Java serialization.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

/**
 * Equality, hashCode, toString and copy cover every constructor property. Only businessId,
 * detailImg, labelConfigs, videoRealUrl and useTypeName accept null. Serializing an instance also
 * writes the labelConfigs and stocks lists, so it throws NotSerializableException if their
 * elements cannot be serialized.
 */
data class PointGoodsDetail (
    val activeMaxGet: Boolean,
    val actualPrice: Double,
    val businessId: String?,
    val cashMaxPrice: Int,
    val coinCost: Int,
    val coinMax: Int,
    val detailImg: String?,
    val deviceId: String,
    val deviceNumber: String,
    val distance: Int,
    val galleryImg: String,
    val goodsId: String,
    val goodsName: String,
    val integral: Int,
    val labelConfigId: String,
    val labelConfigs: List<LabelConfig>?,
    val latitudeType: Int,
    val levelFalg: Boolean,
    val levelName: String,
    val marketLogo: String,
    val marketName: String,
    val maxGet: Int,
    val merName: String,
    val merlabel: String,
    val models: String,
    val originDeduction: Double,
    val originPrice: Double,
    val parameter: String,
    val payType: Int,
    val priceDesc: String,
    val sku: String,
    val skuId: String,
    val statement: String,
    val stock: Int,
    val stockId: String,
    val stocks: List<GoodsStock>,
    val type: Int,
    val updateTime: String,
    val useType: Int,
    val videoRealUrl: String?,
    val useTypeName: String?
): Serializable
