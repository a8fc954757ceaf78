/*
 * Data record for one area entry in which only isSelected can change after construction, and
 * countyId and id are the only nullable fields.
 */
package com.sylevan.yhmalls.module_home.bean

/**
 * As a data class, equals and hashCode include isSelected, so toggling it changes equality.
 */
data class AreaRe(
    val adminId: String,
    val background: String,
    val city: String,
    val cityId: String,
    val county: String,
    val countyId: String?,
    val createTime: String,
    val flag: Int,
    val id: String?,
    val isRecommend: Int,
    val latitude: Int,
    val longitude: Int,
    val name: String,
    val nousage: Int,
    val province: String,
    val provinceId: String,
    val sort: Int,
    val updateTime: String,
    val version: Int,
    var isSelected: Boolean
)
