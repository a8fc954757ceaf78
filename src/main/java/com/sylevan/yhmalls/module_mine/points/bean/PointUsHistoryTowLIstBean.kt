/*
 * Same paging fields as PointUsHistoryBean, but its records are RecordHistory entries.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PointUsHistoryTowLIstBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordHistory>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
