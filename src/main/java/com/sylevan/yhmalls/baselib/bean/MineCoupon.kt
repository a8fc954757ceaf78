/*
 * Serializable set of coupon counts by kind, with optional paging info in pageInfo.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class MineCoupon(
        val activityNumber: Int,
        val allNumber: Int,
        val brandNumber: Int,
        val pageInfo: PageInfo?,
        val placeNumber: Int,
        val shopNumber: Int
): Serializable
