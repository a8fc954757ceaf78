/*
 * Gathers a brand's detail data into one Serializable value, and Java serialization walks every
 * nested list, so element types such as BrandActivityInfo must be serializable too.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only iscollect is a var, so it can change in place while the rest stay fixed, and backgroundImg,
 * coupon and the other nullable fields may be null.
 */
data class BrandDetail(
    val aboutActivityList: List<AboutActivityInfo>,
    val backgroundImg: String?,
    val brandActivity: List<BrandActivityInfo>,
    val brandName: String,
    val brandServiceList: List<BindServiceInfo>?,
    val brandTopGoods: String,
    val coupon: List<CouponInfo>?,
    val disable: Boolean,
    val id: Long,
    val imgs: String,
    val introduce: String,
    var iscollect: Int,
    val logo: String,
    val member: Boolean,
    val memberInfo: String,
    val nousage: Int,
    val ongoingActivityList: List<OngoingActivity>,
    val promisedList: List<String>?,
    val promotionInfoList: List<RecommendActivityInfo>,
    val propagateVideo: String?,
    val recommendActivityList: List<RecommendActivityInfo>,
    val recommendGoodsList: List<RecommendGoodsInfo>,
    val remind: Boolean
) : Serializable
