package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Description: 品牌馆
 *
 */
data class MarketFormatsResChild(
        val formatsName: String,
        val sort: Int,
        val id: String,
        var isSelected: Boolean
):Serializable
