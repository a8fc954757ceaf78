/*
 * Describes one market in a result page, with its distance, address, device count and device list.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class Record(
    val deviceCount: Int,
    val distance: Double,
    val marketAddress: String,
    val marketId: String,
    val marketName: String,
    val marketdeviceInfos: List<MarketdeviceInfo>
): Serializable
