/*
 * Holds one flat, immutable record of goods, shop, place, price and point values, with equality,
 * hashing and copy generated from every constructor property.
 */
package com.sylevan.yhmalls.module_mine.points.bean

/**
 * createTime is typed Any and stocks is List<Any>, so readers must cast them, and the time fields
 * are plain Ints with no unit enforced here.
 */
data class SpecialBean(
    val adminId: Int,
    val brandId: Int,
    val brandName: String,
    val businessId: Int,
    val createTime: Any,
    val endTime: Int,
    val goodsId: Int,
    val goodsName: String,
    val id: Int,
    val mainImgUrl: String,
    val maxPoint: Int,
    val maxPointAndPrice: Double,
    val maxPrice: Int,
    val minOriginPrice: Int,
    val minPoint: Int,
    val minPointAndPrice: Double,
    val minPrice: Int,
    val modelId: Int,
    val models: String,
    val oneMaxPoint: Int,
    val oneMaxPrice: Int,
    val oneMinPoint: Int,
    val oneMinPrice: Int,
    val organizer: Int,
    val originalPoint: Int,
    val payType: Int,
    val placeId: Int,
    val placeName: String,
    val placeSureTime: Int,
    val point: Int,
    val price: Int,
    val ruleDescription: String,
    val sellCount: Int,
    val shopDistance: Double,
    val shopName: String,
    val startTime: Int,
    val state: Int,
    val stocks: List<Any>,
    val sureEndTime: Int,
    val type: Int
)
