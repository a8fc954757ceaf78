/*
 * Data class holding a records list together with the counters current, pages, size and total and
 * a searchCount flag.
 */
package com.sylevan.yhmalls.module_mine.order.points

data class PointOrderBean(
        val current: Int,
        val pages: Int,
        val records: List<Record>,
        val searchCount: Boolean,
        val size: Int,
        val total: Int
)
