/*
 * Immutable holder for a list of RecordItem entries plus paging counters.
 */
package com.sylevan.yhmalls.module_vip.bean

data class DevicesGoodsListBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordItem>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
