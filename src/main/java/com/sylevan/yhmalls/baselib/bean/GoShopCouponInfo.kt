/*
 * Holds one coupon record as an immutable data class with non-null fields. Implementing
 * Serializable lets instances pass through Java object serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * The generated equals and hashCode compare every constructor property, not just id, so two
 * records with the same id but a different state or myNumbers are unequal.
 */
data class GoShopCouponInfo(
	val adminId: Long,
	val circulation: Int,
	val couponName: String,
	val couponObject: Int,
	val couponType: Int,
	val endTime: Long,
	val id: Long,
	val imgs: String,
	val imgsUrl: String,
	val isShare: Int,
	val isUse: Int,
	val maxGet: Int,
	val minSpend: Double,
	val myNumbers: Int,
	val numbers: Int,
	val otherId: Long,
	val payType: Int,
	val point: Int,
	val price: Double,
	val qrCode: String,
	val quota: Double,
	val receiveType: Int,
	val releaseType: Int,
	val remark: String,
	val shareAmount: Double,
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
	val verifyId: Int,
	val verifyTime: Long
):Serializable{}
