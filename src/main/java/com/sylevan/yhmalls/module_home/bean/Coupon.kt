/*
 * Carries one coupon's fields as read-only properties in a data class that also implements
 * java.io.Serializable, so standard Java object serialization can write and read an instance.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * Each of the 37 properties is non-null and has no default value, so a constructor call must pass
 * every one, while copy() can replace just a subset.
 */
data class Coupon(
    val adminId: Long,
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
    val quota: Int,
    val receiveType: Int,
    val releaseType: Int,
    val remark: String,
    val shareAmount: Int,
    val shareTimes: Int,
    val sharedTimes: Int,
    val shopRange: Int,
    val startTime: Long,
    val state: Int,
    val sureTime: Long,
    val surplusNumber: Int,
    val type: Int,
    val useType: Int,
    val userType: Int,
    val verifyId: Long,
    val verifyTime: Long
):Serializable
