package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 * 场景市场-实体表（商户）
 */
data class SceneMarketShopRes(
    val firstTypeId: String,
    val firstTypeName: String,
    val firstTypeSort: Int,
    val floorName: String,
    val floorSort: Int,
    val logo: String,
    val rollingRecommendImg: String,
    val secondTypeName: String,
    val secondTypeSort: Int,
    val shopId: String,
    val shopTag: String,
    val spend: Double,
    val shopName: String
) : Serializable
