/*
 * Carries one record that combines a shop's floor and house-number location with a goods item's
 * prices, promotion, stock, coupon and distance, as an immutable value that can be written with
 * Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * No property is nullable, so every value must be supplied at construction; the generated equals,
 * hashCode and copy cover all of them.
 */
data class ReachShop(
    val areaFloor: String,
    val areaHouseNumber: String,
    val brandId: Long,
    val businessName: String,
    val count: Int,
    val countNumber: Int,
    val distance: Double,
    val endTime: Long,
    val goShopCoupon: GoShopCoupon,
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
    val tagList: List<String>,
    val tags: String
) : Serializable
