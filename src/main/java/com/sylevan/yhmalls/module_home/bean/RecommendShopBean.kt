/*
 * Holds one list of Shops records together with paging counters and a searchCount flag.
 */
package com.sylevan.yhmalls.module_home.bean

data class RecommendShopBean (
    val current: Int,
    val pages: Int,
    val records: List<Shops>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
        )
