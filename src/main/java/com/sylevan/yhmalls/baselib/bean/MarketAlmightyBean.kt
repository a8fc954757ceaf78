package com.sylevan.yhmalls.baselib.bean

/**
 * Description: 全能王广告
 *
 */

data class MarketAlmightyBean(
        val businessId: String,
        val description: String,
        val id: String,
        val img: String,
        val url: String,
        val fontColor: String,
        val bgColor: String
)
