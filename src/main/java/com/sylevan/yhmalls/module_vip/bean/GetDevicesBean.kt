/*
 * Mutable request parameters: a city, coordinates, a market, and the page offset and size to
 * fetch.
 */
package com.sylevan.yhmalls.module_vip.bean

data class GetDevicesBean(
    var cityName: String,
    var lat: Double,
    var lng: Double,
    var marketName :String,
    var marketId: String,
    var offsetPage: Int,
    var pageSize: Int
)
