/*
 * Holds one activity's details, with its goods as ActivityGoodsRe items and its place info as a
 * PlaceInfoAct; only iscollect is var, so it alone can change on an existing instance.
 */
package com.sylevan.yhmalls.module_home.bean

/**
 * No property has a default, so all 31 constructor arguments must be given, and the generated
 * equals and copy cover every one.
 */
data class ActivityDetailBean(
    val activityGoodsRes: List<ActivityGoodsRe>,
    val activityName: String,
    val activitystatus: String,
    val address: String,
    val bgImg: String,
    val businessId: String,
    val carouselImg: String,
    val couponNumber: Int,
    val coupons: List<Any>,
    val deleted: Int,
    val detailImg: String,
    val endtime: String,
    val goodsIds: String,
    val highlights: String,
    val id: String,
    val introduce: String,
    var iscollect: Int,
    val lat: Double,
    val lng: Double,
    val location: Int,
    val mainImg: String,
    val marketId: String,
    val placeInfo: PlaceInfoAct,
    val remind: Int,
    val starttime: String,
    val tagBgcolor: String,
    val tagName: String,
    val type: Int,
    val updateTagIcon: String,
    val updateTagId: String,
    val updateTagName: String
)
