/*
 * Holds one business's brand, contact and place details as an immutable value; createTime and
 * updateTime are typed Any, so they have no fixed type.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

data class BusinessInfoModel2(
    val address: String,
    val brandId: Int,
    val brandName: String,
    val createTime: Any,
    val deleted: Int,
    val id: Int,
    val logo: String,
    val name: String,
    val phone: String,
    val placeAdress: String,
    val placeId: Int,
    val placeMark: String,
    val placeName: String,
    val updateTime: Any
)
