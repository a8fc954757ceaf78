/*
 * Immutable holder of a RecordMall list, four non-null Int counters and a searchCount flag.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class Goodshop(
    val current: Int,
    val pages: Int,
    val records: List<RecordMall>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
