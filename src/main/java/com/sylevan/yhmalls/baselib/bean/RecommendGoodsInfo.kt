package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * 商品信息
 */
data class RecommendGoodsInfo(
    val brandId: Long,
    val createTime: String,
    val endTime: Long,
    val id: Long,
    val imgs: String,
    val introduce: String,
    val mainImg: String,
    val minPromotePrice: Double,
    val name: String,
    val type: Int,
    val vidos: String
):Serializable
