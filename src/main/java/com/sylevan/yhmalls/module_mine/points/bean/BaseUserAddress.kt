/*
 * Holds one address as immutable, non-null values: contact details plus a region split into
 * province, city and county.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class BaseUserAddress(
    val address: String,
    val city: String,
    val county: String,
    val createTime: String,
    val deleted: Int,
    val id: Int,
    val mobile: String,
    val name: String,
    val province: String,
    val type: Int,
    val uid: Long,
    val updateTime: String,
    val zipcode: String
)
