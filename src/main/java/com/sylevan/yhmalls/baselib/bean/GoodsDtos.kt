/*
 * Holds one goods entry as an immutable value: ids, names, original and actual prices, stock, coin
 * and payment fields, plus a nullable gallery image, label list and video URL.
 */
package com.sylevan.yhmalls.baselib.bean

/**
 * As a data class, equality covers all 27 properties, updateTime included; labelName is a
 * MutableList, so its contents can still change although the property is val.
 */
data class GoodsDtos(
    val accordingType: Int,
    val actualPrice: Double,
    val businessId: String,
    val cashMaxPrice: Int,
    val coinCost: Int,
    val coinMax: Int,
    val deviceId: String,
    val galleryImg: String?,
    val goodsId: String,
    val goodsName: String,
    val immediatelyBuy: Boolean,
    val integral: Int,
    val labelConfigId: String,
    val labelName: MutableList<String>?,
    val levelName: Any,
    val maxGet: Int,
    val merName: String,
    val originPrice: Double,
    val payType: Int,
    val sku: String,
    val skuId: String,
    val stock: Int,
    val type: Int,
    val updateTime: Long,
    val useType: Int,
    val videoRealUrl: String?,
    val icon: String
)
