/*
 * Holds one page of VipRecord items with its current, pages, size and total counters.
 */
package com.sylevan.yhmalls.module_vip.bean

data class VIPHomeBean(
    val current: Int,
    val pages: Int,
    val records: List<VipRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
