/*
 * Area with its list of service devices; isSelected is the only field that can be reassigned.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MarketAreaRes2(
    val id: String,
    val marketAreaName: String,
    val marketFloorServiceDeviceResList: List<MarketFloorServiceDeviceResX>,
    val sort: Int,
    var isSelected:Boolean
)
