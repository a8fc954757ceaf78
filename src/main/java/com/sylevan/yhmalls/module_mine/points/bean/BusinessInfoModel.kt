/*
 * Describes one business with its brand and place references; the two timestamps are typed Any, so
 * any non-null value fits.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class BusinessInfoModel(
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
