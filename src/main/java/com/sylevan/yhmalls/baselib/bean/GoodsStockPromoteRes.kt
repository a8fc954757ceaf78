/*
 * Holds one promoted goods record as an immutable, serializable value: its prices, stock counts,
 * shop location and time fields.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only goShopCoupon may be null; it and both lists are typed Any, so callers must cast their
 * contents.
 */
data class GoodsStockPromoteRes(
    val areaFloor: String,
    val areaHouseNumber: String,
    val brandId: Long,
    val businessName: String,
    val count: Int,
    val countNumber: Int,
    val distance: Double,
    val endTime: Long,
    val goShopCoupon: Any?,
    val goodsId: Long,
    val goodsStockPromoteResList: List<Any>,
    val id: Long,
    val img: String,
    val minPrice: Double,
    val name: String,
    val originalPrice: Double,
    val placeName: String,
    val placePrice: Double,
    val promotePrice: Double,
    val promoteStock: Int,
    val promoteType: Int,
    val surplusStock: Int,
    val tagList: List<Any>,//标签
    val tags: String//标签
):Serializable
