package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 *    desc   :  门店详情
 */

data class MallInfo(
    val address: String,
    val busLogo: List<BusLogo>,
    val businessInfo: List<FollowShopInfo>?,
    val clause: String?,
    val disable: Boolean,
    val format: List<Format>?,
    val futurePlaceActivity: List<Any>,
    val image: List<Image>,
    val introduce: String,
    var isMember: Boolean,
    var iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String,
    val mainImg: String,
    val mark: String,
    val marketId: Long,
    val name: String,
    val nousage: Int,
    val phone: String,
    val placeActivitying: List<Any>,
    val recommendActivityList: List<RecommendActivity>?,
    val remind: Boolean,
    val tags: String?,
    val tips: String,
    val traffic: String
): Serializable
