/*
 * Holds one brand's fields as immutable values in a Kotlin data class with no logic of its own, so
 * equals, hashCode, toString and copy are generated over every listed field.
 */
package com.sylevan.yhmalls.baselib.bean

/**
 * Two list fields share the element type GoodsStockPromoteDo, and dynamics is typed Any, so
 * reading it needs a type check or cast.
 */
data class BrandInfo(
    val activityCount: Int,
    val bgImg: String,
    val browses: Int,
    val bucId: Int,
    //门店个数
    val businessCount: Int,
    val context: String,
    val county: String,
    val distance: Double,
    val drighted: String,
    val dynamics:Any,
    val endTime: Int,
    val followCount: Int,
    val floor: String,
    val houseNumber: String,
    val goodsStockPromoteDoList: List<GoodsStockPromoteDo>,
    val businessGoodsResList: List<GoodsStockPromoteDo>,
    val id: Long,
    //是否关注
    val iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String,
    val mark: String,
    val marketAddress: String,
    val minPromotePrice: Double,
    val name: String,
    val needed: String,
    val nousage: Int,
    val sort: Int,
    val tags: String,
    val trade: String,
    val tradeName: String,
    val placeName: String
)
