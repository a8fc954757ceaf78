/*
 * Holds a city name, latitude and longitude as doubles, and a user id.
 */
package com.sylevan.yhmalls.module_home.bean

data class LatelyMarketBean(
    val cityName: String,
    val lat: Double,
    val lng: Double,
    val userId: String
)
