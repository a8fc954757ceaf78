package com.sylevan.yhmalls.module_home.bean

/**
 * 首页搜索数据
 */
data class HomeSearchBean(
    val marketId: String,
    val name: String,
    val type: Int
)
