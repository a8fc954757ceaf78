/*
 * Holds a list of BrandNewGoods with current, pages, size and total counters.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandNewGoodsInfo(
    val current: Int,
    val pages: Int,
    val records: List<BrandNewGoods>?,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
