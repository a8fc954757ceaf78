/*
 * Holds one goods stock record with its prices, times, location and pickup details as immutable
 * values, and implements Serializable so it can go through Java object serialization.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

import java.io.Serializable

/**
 * Java serialization of an instance works only if the runtime values held in goodsInfo and
 * isPurchase, typed Any, are serializable too; otherwise it throws NotSerializableException.
 */
data class GoodsStock(
    val areaName: String,
    val boxTitle: String,
    val brandName: String,
    val businessId: Int,
    val couponId: Int,
    val createTime: Int,
    val deadLineTime: Int,
    val expireTime: Int,
    val floor: String,
    val getCode: String,
    val goShopInfo: String,
    val goodsFormat: String,
    val goodsId: Long,
    val goodsInfo: Any,
    val goodsName: String,
    val houseNumber: String,
    val isPurchase: Any,
    val mainImg: String,
    val orderId: Long,
    val orderNumber: String,
    val originalPrice: Double,
    val payTime: Int,
    val placeName: String,
    val promoteId: Int,
    val promotePrice: Int,
    val remark: String,
    val resultPrice: Double,
    val ruleDescription: String,
    val state: Int,
    val stock: String,
    val stockId: Int,
    val subsidyPrice: Int
) : Serializable
