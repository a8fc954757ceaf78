/*
 * Holds one page of RecordPoint entries plus paging counters and totals.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PointUsHistoryBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordPoint>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
