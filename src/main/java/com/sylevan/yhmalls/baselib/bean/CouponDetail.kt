/*
 * Carries a coupon's full set of fields as one immutable value that can be written with Java
 * serialization, so a whole coupon moves as a single object.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * All properties are val, so changing a field means calling copy(). Only imgs is nullable, and
 * equals and hashCode use all twenty-nine properties.
 */
data class CouponDetail(
    val circulation: Int,
    val countNumber: Int,
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,
    val discount: Double,
    val endTime: Long,
    val goodsInfoId: Long,
    val id: Long,
    val imgs: String?,
    val integralGoodsInfoId: Int,
    val isReceive: Boolean,
    val isShare: Int,
    val isUse: Int,
    val maxGet: Int,
    val minSpend: Double,
    val numbers: Int,
    val otherId: Long,
    val price: Double,
    val quota: Double,
    val remark: String,
    val shareTimes: Int,
    val sharedTimes: Int,
    val shopRange: Int,
    val startTime: Long,
    val surplusMsg: String,
    val surplusNumber: Int,
    val type: Int,
    val userType: Int
):Serializable
