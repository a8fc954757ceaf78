/*
 * One page of Record results, plus its paging counters.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class ShopListInfo(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
