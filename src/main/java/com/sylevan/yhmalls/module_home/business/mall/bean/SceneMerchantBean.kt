package com.sylevan.yhmalls.module_home.business.mall.bean

/**
 * 场景市场-全场景商圈分类
 */
data class SceneMerchantBean(
    val count: Int,
    val formatOne: String,
    val formatTwo: String,
    val id: String,
    val marketAreaName: String,
    val marketFloorName: String,
    val sort: Int,
    var isSelected: Boolean // 是否选中
)
