/*
 * Immutable holder of one shop entry; only dynamicTag accepts null, and spend is kept as a String.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class RecordSceneChild(
    val areaFloorName: String,
    val dynamicTag: String?,
    val floorImg: String,
    val logo: String,
    val secondTypeName: String,
    val shopId: String,
    val spend: String,
    val shopName: String
)
