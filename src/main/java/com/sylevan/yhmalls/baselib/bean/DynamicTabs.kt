package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * 首页动态顶部列表
 */
data class DynamicTabs(
    val icon: String,
    val id: String,
    val tagName: String,
    val tagType: Int
):Serializable
