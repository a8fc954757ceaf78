/*
 * Holds one merchandise record in a data class whose equals, hashCode, copy and toString all come
 * from the constructor properties.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * Serializing an instance also writes its Coupon and PlaceInfo values, so writing fails unless
 * those types are Serializable; iscollect is the only var, so only it can change in place.
 */
data class MerchandiseDetail(
    val activityName: String,
    val activitystatus: Int,
    val adImg: String,
    val address: String,
    val bgImg: String,
    val carouselImg: String?,
    val coupon: List<Coupon>?,
    val couponNumber: Int,
    val deleted: Int,
    val detailImg: String?,
    val endtime: Long,
    val highlights: String?,
    val id: Long,
    val introduce: String,
    val isRemind: Int,
    var iscollect: Int,
    val lat: Double,
    val lng: Double,
    val mainImg: String,
    val placeInfo: PlaceInfo?,
    val starttime: Long,
    val tagBgcolor: String,
    val tagName: String?,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String
) : Serializable {

}
