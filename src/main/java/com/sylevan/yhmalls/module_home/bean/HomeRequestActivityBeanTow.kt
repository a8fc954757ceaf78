/*
 * Immutable holder for coordinates, city name, paging values, string ids and an integer type.
 */
package com.sylevan.yhmalls.module_home.bean

data class HomeRequestActivityBeanTow(
    val lat: Double,
    val lng: Double,
    val cityName: String,
    val pageSize: Int,
    val offsetPage: Int,
    val tagId: String,
    val businessId: String,
    val type: Int,
    val userId: String,
    )
