/*
 * Describes one device with its address and coordinates; only boxName can be reassigned after
 * construction.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class MarketdeviceInfo(
    var boxName: String,
    val deviceAddress: String,
    val deviceId: String,
    val longitude: Double,
    val latitude: Double,
): Serializable
