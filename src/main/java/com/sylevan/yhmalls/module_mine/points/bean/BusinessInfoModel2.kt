/*
 * Holds one business record with brand, place, logo and phone; both timestamp fields are typed
 * Any, so they accept any value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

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
    val updateTime: Any
)
