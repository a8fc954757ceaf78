/*
 * Holds one page of goods records with its paging counters.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class ScoreGoodsList(
    val current: Int,
    val pages: Int,
    val records: List<GoodsList>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
