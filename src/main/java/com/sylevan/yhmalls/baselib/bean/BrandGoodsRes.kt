/*
 * Serializable data holder for one brand goods record, with image, video, price, type and time
 * fields.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class BrandGoodsRes(
    val brandId: Int,
    val createTime: String,
    val endTime: Int,
    val id: Int,
    val imgs: String,
    val introduce: String,
    val mainImg: String,
    val minPromotePrice: Double,
    val name: String,
    val type: Int,
    val vidos: String
) : Serializable {}
