/*
 * Holds an address plus business, place, floor and area names with a place mark.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class AddressPlaceModel(
    val address: String,
    val businessName: String,
    val businessPlaceAreaName: String,
    val businessPlaceFloorName: String,
    val businessPlaceName: String,
    val placeAddress: String,
    val placeMark: String
)
