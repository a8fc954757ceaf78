/*
 * Holds one page of recommended goods records with paging counts, and is not marked Serializable.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class RecommendGoodsBean (
    val current: Int,
    val pages: Int,
    val records: List<RecommendRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
