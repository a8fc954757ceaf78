/*
 * Immutable value grouping coordinates, paging numbers, a type and a uid.
 */
package com.sylevan.yhmalls.module_vip.bean

data class VipHomeMarketBean(
    val latitude: Double,
    val longitude: Double,
    val offsetPage: Int,
    val pageSize: Int,
    val type: Int,
    val uid: String
)
