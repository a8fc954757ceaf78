package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * One page of the user's coupons, grouped by InnerCoupon.
 */
data class PageInfo(
    val list: MutableList<InnerCoupon>
) : Serializable
