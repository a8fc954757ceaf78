/*
 * Wraps a list of Record entries with counts current, pages, size, total, searchCount.
 */
package com.sylevan.yhmalls.module_home.bean

data class HomeActivityTab(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
