/*
 * Carries one mall's details as a single Serializable record: address, contact text, coordinates,
 * images, tags and activity lists.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only isMember and iscollect are var, so only these two can change after construction; every list
 * field is nullable, and marketFormatsResList may also hold null elements.
 */
data class MallInfo(
    val address: String,
    val busLogo: List<BusLogo>?,
    val businessInfo: List<FollowShopInfo>?,
    val clause: String?,
    val disable: Boolean,
    val futurePlaceActivity: List<Any>?,
    val image: List<Image>?,
    val introduce: String,
    var isMember: Boolean,
    var iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String?,
    val mainImg: String?,
    val mark: String,
    val marketId: String,
    val name: String,
    val nousage: Int,
    val phone: String,
    val placeActivitying: List<Any>?,
    val recommendActivityList: List<RecommendActivity>?,
    val remind: Boolean,
    val tags: String?,
    val tips: String,
    val traffic: String,
    val marketFormatsResList: List<MarketFormatsRes?>?,
    val featuresTagContent: String, //商场特色标签内容
    val featuresTagRemark: String //商场特色标签备注
): Serializable
