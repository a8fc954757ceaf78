package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 */
data class Area(
    val floors: List<Floor>,
    val placeId: Long,
    val placeName: String,
    var isSelected: Boolean
):Serializable
