package com.sylevan.yhmalls.module_home.bean

/**
 * Shop detail shown by HomeShopDetailActivity. iscollect is 0 when the user does not follow the
 * shop; nousage 1 marks a shop that is closed for now.
 */
data class NewShopDetailBean(
    var iscollect: Int,
    val shopImageResList: List<ImageRes>?,
    val shopName: String?,
    val nousage: Int,
    val labelName: String?,
    val specialTag: String?,
    val formatsIntegral: String?,
    val brandDto: BrandDto?,
    val formatsName: String?,
    val spend: String,
    val address: String?,
    val traffic: String?,
    val openTimes: String?,
    val closeTimes: String?,
    val mainImg: String?,
    val latitude: Double,
    val longitude: Double,
    val contactNumber: String?,
    val styleFlag: Boolean?
)
