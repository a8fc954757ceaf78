/*
 * Immutable data class holding one coupon record; equality, hashing and copy come from all sixteen
 * constructor properties, and Serializable allows Java object serialization.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class CouponInfoFormat(
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,
    val discount: Int,
    val endTime: Long,
    val id: Long,
    val imgs: String,
    val isShare: Int,
    val minSpend: Double,
    val otherId: Long,
    val price: Double,
    val quota: Double,
    val shopRange: Int,
    val startTime: Long,
    val type: Int,
    val userType: Int
): Serializable
