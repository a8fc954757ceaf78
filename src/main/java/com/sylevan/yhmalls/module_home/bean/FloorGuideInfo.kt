/*
 * Groups lists of Floor, Format and AreaRes entries with one marketId string.
 */
package com.sylevan.yhmalls.module_home.bean

data class FloorGuideInfo(
    val floor: List<Floor>,
    val format: List<Format>,
    val areaRes: List<AreaRes>,
    val marketId: String
)
