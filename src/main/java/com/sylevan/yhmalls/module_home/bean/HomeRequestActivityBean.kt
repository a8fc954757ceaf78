/*
 * Bundles lat, lng, cityName, tagId and userId with paging values pageSize and offsetPage, none
 * nullable.
 */
package com.sylevan.yhmalls.module_home.bean

data class HomeRequestActivityBean(
    val lat: Double,
    val lng: Double,
    val cityName: String,
    val pageSize: Int,
    val offsetPage: Int,
    val tagId: String,
    val userId: String
)
