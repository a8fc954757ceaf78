/*
 * Groups a city name and required coordinates with nullable ids, name, order type, paging and user
 * fields.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MallMarketBean(
    val cityName:String,
    val lng: Double,
    val lat: Double,
    val countyId: String?,
    val tradeId: String?,
    val marketName: String?,
    val marketOrderByType: Int?,
    val offsetPage: Int?,
    val pageSize: Int?,
    val userId: String?
)
