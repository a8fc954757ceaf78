/*
 * Immutable holder for one shop's details. Being a data class gives it value equality and copy,
 * and Serializable lets a whole instance be written out as one object.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 * Java serialization also writes the dynamics object and whatever couponInfoFormatRes holds, so
 * both must be serializable at runtime or writing fails.
 */
data class ShopInfo(
    val activityIcon: String,
    val activityName: String,
    val activityNumber: Int,
    val address: String,
    val closeTimes: String,
    val countNumber: Int,
    val couponInfoFormatRes: Any,
    val couponNumber: Int,
    val distance: Double,
    val dynamic: String,
    val dynamicName: String,
    val dynamics: Dynamics,
    val floor: String,
    val formatTwoName: String,
    val icon: String,
    val id: Long,
    val img: String,
    val mainImage: String,
    val openTimes: String,
    val phone: String,
    val placeName: String,
    val promoteNumber: Int,
    val recommendImg: String,
    val referral: String,
    val shopName: String,
    val spend: Double,
    val tags: String
) : Serializable
