package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 *
 */
data class Floor(
    val floorId: Long,
    val floorName: String,
    var isSelected: Boolean
):Serializable
