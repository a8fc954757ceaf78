package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 *
 * 位置信息列表
 */
data class AreaFloor(
    val area: List<Area>,
    val floors: List<Floor>
):Serializable
