/*
 * Pairs a list of Record entries with paging counters and a searchCount flag.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

data class GetDoodsStockBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
