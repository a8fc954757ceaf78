/*
 * Bundles four read-only lists of FineFood, LowPrice, TopOrder and Woman items into one value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class GoodsZone(
    val fineFoodList: List<FineFood>,
    val lowPriceList: List<LowPrice>,
    val topOrderList: List<TopOrder>,
    val womanList: List<Woman>
)
