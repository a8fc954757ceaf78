/*
 * Immutable holder of one mall record; of its twelve properties only secondTypeName and labelName
 * accept null, and spend is a Double.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class RecordMall(
    val firsttTypeName: String,
    val id: String,
    val logo: String,
    val rollingRecommendImg: String,
    val marketFloorName: String,
    val shopName: String,
    val specialTag: String,
    val spend: Double,
    val iscollect: Int,
    val icon: String,
    val secondTypeName: String?,
    val labelName: String?
)
