/*
 * Immutable shop listing with opening and closing times kept as raw Strings; areaName,
 * contactNumber, floorName, houseNumber and marketName may be null.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandRecord(
    val address: String,
    val areaName: String?,
    val closeTimes: String,
    val contactNumber: String?,
    val distance: Int,
    val floorName: String?,
    val houseNumber: Any?,
    val marketName: String?,
    val openTimes: String,
    val shopId: String,
    val shopName: String
)
