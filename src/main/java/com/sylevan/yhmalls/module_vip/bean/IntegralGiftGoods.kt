/*
 * Holds one page of Record2 entries with paging counters for current page, page count, size and
 * total.
 */
package com.sylevan.yhmalls.module_vip.bean

data class IntegralGiftGoods(
    val current: Int,
    val pages: Int,
    val records: List<Record2>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
