/*
 * Holds one coupon's data as an immutable value: thirty-two Int fields plus five String fields,
 * with generated equals, hashCode, copy and componentN functions.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

/**
 * Serializable lets a whole instance pass through Java object serialization; every property is
 * non-null, so each String must be present when an instance is built.
 */
data class CouponInfo(
    val adminId: Int,
    val circulation: Int,
    val couponName: String,
    val couponObject: Int,
    val couponType: Int,
    val endTime: Int,
    val id: Int,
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
    val quota: Int,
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
    val verifyTime: Int
):Serializable
