/*
 * Holds one coupon record as an immutable value with no logic of its own. Every property is
 * non-null and has no default, so a caller must supply all of them when building it.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * The generated equals, hashCode and copy cover all 29 properties.
 */
data class VipCouponBean(
    val circulation: Int,
    val countNumber: Int,
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,
    val discount: Int,
    val endTime: Int,
    val goodsInfoId: Int,
    val id: Long,
    val imgs: String,
    val integralGoodsInfoId: Int,
    val isReceive: Boolean,
    val isShare: Int,
    val isUse: Int,
    val maxGet: Int,
    val minSpend: Double,
    val numbers: Int,
    val otherId: Int,
    val price: Double,
    val quota: Double,
    val remark: String,
    val shareTimes: Int,
    val sharedTimes: Int,
    val shopRange: Int,
    val startTime: Int,
    val surplusMsg: String,
    val surplusNumber: Int,
    val type: Int,
    val userType: Int
)
