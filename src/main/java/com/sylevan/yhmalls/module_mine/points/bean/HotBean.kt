/*
 * Holds one page of Record items with its paging counters.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class HotBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
