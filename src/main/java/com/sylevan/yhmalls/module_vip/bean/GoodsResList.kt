/*
 * Same shape as DevicesGoodsListBean, but its records hold RecordX items.
 */
package com.sylevan.yhmalls.module_vip.bean

data class GoodsResList(
    val current: Int,
    val pages: Int,
    val records: List<RecordX>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
