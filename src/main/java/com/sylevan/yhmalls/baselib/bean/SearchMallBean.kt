/*
 * Holds one mall search entry as an immutable value: coordinates, distance, counts, display text
 * and a nested Dynamics, with only data-class members generated.
 */
package com.sylevan.yhmalls.baselib.bean

/**
 * goodsStockPromoteDoList elements are typed Any, so readers must cast them.
 */
data class SearchMallBean(
    val activityCount: Int,
    val bgImg: String,
    val browses: Int,
    val bucId: Int,
    val businessCount: Int,
    val context: String,
    val county: String,
    val distance: Double,
    val drighted: String,
    val dynamics: Dynamics,
    val endTime: Int,
    val followCount: Int,
    val goodsStockPromoteDoList: List<Any>,
    val id: Long,
    val iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String,
    val mark: String,
    val marketAddress: String,
    val minPromotePrice: Int,
    val name: String,
    val needed: String,
    val nousage: Int,
    val sort: Int,
    val tags: String,
    val trade: String,
    val tradeName: String
)
