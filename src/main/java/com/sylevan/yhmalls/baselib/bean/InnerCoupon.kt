/*
 * Bundles a mutable coupon info list with distance, id, name and type into one serializable value.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class InnerCoupon(
    val couponInfoResList:MutableList<CouponInfoRes>,
    val distance: Double,
    val id: Int,
    val name: String,
    val type: Int
):Serializable
