/*
 * Immutable holder of four non-null strings and two lists, of MarketAreaRes2 and
 * MarketFloorServiceDeviceResX elements.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class ChildServer2Bean(
    val closeTimes: String,
    val id: String,
    val marketAreaResList: List<MarketAreaRes2>,
    val marketFloorServiceDeviceResList: List<MarketFloorServiceDeviceResX>,
    val openTimes: String,
    val traffic: String
)
