/*
 * Holds one coupon record as read-only fields, with a single mutable flag, isOutTime, that callers
 * can set after the record is built. Equality, hashing and copy come from the data class.
 */
package com.sylevan.yhmalls.baselib.bean

/**
 * Unlike CouponInfo, this class is not Serializable. Its startTime, endTime, price and minSpend
 * are Int where CouponInfo uses Long or Double, and quota is a String.
 */
data class CouponInfoRes(
    val adminId: Int,
    val circulation: Int,
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,
    val endTime: Int,
    val id: Long,
    val imgs: String,
    val imgsUrl: String,
    val isShare: Int,
    val isUse: Int,
    val maxGet: Int,
    val minSpend: Int,
    val myNumbers: Int,
    val numbers: Int,
    val otherId: Int,
    val payType: Int,
    val point: Int,
    val price: Int,
    val qrCode: String,
    val quota: String,
    val receiveType: Int,
    val releaseType: Int,
    val remark: String,
    val shareAmount: Int,
    val shareTimes: Int,
    val sharedTimes: Int,
    val shopRange: Int,
    val startTime: Int,
    val state: Int,
    val sureTime: Int,
    val surplusNumber: Int,
    val type: Int,
    val useType: Int,
    val userType: Int,
    val verifyId: Int,
    val verifyTime: Int,
    var isOutTime: Boolean
)
