/*
 * Groups three separate lists of Coupon, Normal and Virtual items together.
 */
package com.sylevan.yhmalls.module_vip.bean

data class HotExchangeGoods(
    val couponList: List<Coupon>,
    val normalList: List<Normal>,
    val virtualList: List<Virtual>,
)
