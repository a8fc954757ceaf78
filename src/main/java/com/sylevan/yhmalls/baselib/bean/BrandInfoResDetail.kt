/*
 * Carries the same brand fields as BrandInfoRes, but with a Long id and without Serializable, so
 * it cannot go through Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

data class BrandInfoResDetail(
    val activityCount: Int,
    val brandGoods: List<Any>,
    val brandGoodsResList: List<Any>,
    val brandName: String,
    val bucId: Int,
    val businessCount: Int,
    val collectFlag: Boolean,
    val endTime: Int,
    val followCount: Int,
    val id: Long,
    val ifMember: Boolean,
    val introduce: String,
    val logo: String,
    val minPromotePrice: Int,
    val nousage: Int,
    val remarkImg: String,
    val sort: Int
)
