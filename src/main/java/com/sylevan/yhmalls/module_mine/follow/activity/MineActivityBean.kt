/*
 * One page of followed activities. The screen uses pages as its paging limit and records as the
 * rows.
 */
package com.sylevan.yhmalls.module_mine.follow.activity

data class MineActivityBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordActivity>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
