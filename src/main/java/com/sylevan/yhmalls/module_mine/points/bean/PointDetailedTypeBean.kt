/*
 * Carries a list of RecordType records with integer current, pages, size and total values.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PointDetailedTypeBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordType>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
