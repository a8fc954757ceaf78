/*
 * Holds one page of RecordBrand records alongside paging counters and totals.
 */
package com.sylevan.yhmalls.baselib.bean

data class SimpleBrandInfo(
    val current: Int,
    val pages: Int,
    val records: List<RecordBrand>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
