/*
 * Immutable carrier of a coordinate pair, a name and an integer type, none nullable.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class RequestHomeSearchBean(
    val lat: Double,
    val lng: Double,
    val name: String,
    val type: Int
)
