/*
 * Holds one page of Record items with its paging counters and search flag.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class CommentListBean(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
