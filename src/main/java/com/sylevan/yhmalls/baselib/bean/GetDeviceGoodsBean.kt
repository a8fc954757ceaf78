/*
 * Holds a business id, nullable device and user ids, and coordinates.
 */
package com.sylevan.yhmalls.baselib.bean

data class GetDeviceGoodsBean(
    val businessId: String,
    val deviceId: String?,
    val lat: Double,
    val lng: Double,
    val userId: String?
)
