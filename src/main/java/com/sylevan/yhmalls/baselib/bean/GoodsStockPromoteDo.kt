/*
 * Read-only record of a business's promotion at one place, with its lowest promotion price.
 */
package com.sylevan.yhmalls.baselib.bean

data class GoodsStockPromoteDo(
    val businessId: Int,
    val createTime: String,
    val endTime: Int,
    val logo: String,
    val minPromotePrice: Double,
    val placeId: Int,
    val mainImg: String
)
