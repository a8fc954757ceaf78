/*
 * Immutable value holder where tagName, title, icon and labelName may be null, while the other
 * eleven fields must be non-null when constructed.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class Record(
    val address: String,
    val distance: Double,
    val floorName: String,
    val formatsName: String,
    val id: String,
    val logo: String,
    val rollingRecommendImg: String,
    val marketName: String,
    val shopName: String,
    val spend: String,
    val tagName: String?,
    val title: String?,
    val icon: String?,
    val labelName:String?,
    val radeAreaName: String,
)
