package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 *   @des 优惠券信息
 */
data class CouponInfo(
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,//优惠券类型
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
    val userType: Int,
    val shareTimes: Int,
    val sharedTimes: Int,
) : Serializable
