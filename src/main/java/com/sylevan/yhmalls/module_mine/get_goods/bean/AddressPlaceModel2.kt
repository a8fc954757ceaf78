/*
 * Holds the name and address fields of a business place, all of them non-null strings.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

data class AddressPlaceModel2(
    val address: String,
    val businessName: String,
    val businessPlaceAreaName: String,
    val businessPlaceFloorName: String,
    val businessPlaceName: String,
    val placeAddress: String,
    val placeMark: String
)
