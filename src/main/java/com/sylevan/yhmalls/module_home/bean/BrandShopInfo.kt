/*
 * Holds one page of BrandRecord results plus counters placing that page among all pages.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandShopInfo(
    val current: Int,
    val pages: Int,
    val records: List<BrandRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
