/*
 * Wraps a list of Record1 entries together with five paging numbers and a searchCount flag.
 */
package com.sylevan.yhmalls.module_vip.bean

data class CouponResList(
    val current: Int,
    val pages: Int,
    val records: List<Record1>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
