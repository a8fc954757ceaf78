/*
 * Mutable holder of city, market, coordinates, offset page and page size values.
 */
package com.sylevan.yhmalls.baselib.bean

data class GetDevicesBean(
    var cityName:String,
    var lat:Double,
    var lng:Double,
    var marketName:String,
    var marketId:String,//营业单元id
    var offsetPage:Int,
    var pageSize:Int
)
