/*
 * Carries one market's details, device list and scores as a Serializable data class, so instances
 * can travel whole through Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only phone is var and can be reassigned after construction, which changes equals and hashCode
 * results.
 */
data class Record(
        val businessTime: String,
        val deviceCount: Int,
        val distance: Double,
        val marketAddress: String,
        val marketId: String,
        val marketName: String,
        val longitude: Double,
        val latitude: Double,
        val marketdeviceInfos: ArrayList<MarketdeviceInfo>,
        var phone: String,
        val boxScore: Int,
        val businessScore: Int
) : Serializable
