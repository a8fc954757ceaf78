/*
 * Immutable shop list values: city, coordinates, paging, name and sort type, plus four nullable
 * ids, and it can be written with Java serialization.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class ShopListBean(
    val cityName: String,
    val countyId: String?,
    val formatOneId: String?,
    val formatTwoId: String?,
    val lat: Double,
    val lng: Double,
    val marketId: String,
    val offsetPage: Int,
    val pageSize: Int,
    val shopName: String,
    val shopOrderByType: Int,
    val tradeId: String?
):Serializable
