/*
 * Pairs a CouponResList with a GoodsResList in one value.
 */
package com.sylevan.yhmalls.module_vip.bean

data class IntegralGiftBean(
    val couponResList: CouponResList,
    val goodsResList: GoodsResList
)
