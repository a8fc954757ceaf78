package com.sylevan.yhmalls.module_home.business.mall.bean

/**
 * 场景市场-全场景商圈分类数据
 *
 * @see MarketAreaRes
 * @see MarketFloorRes
 * @see MarketFormatRes
 */
data class SceneMarketOverviewTagBean(
    val marketAreaResList: List<MarketAreaRes>,
    val marketFloorResList: List<MarketFloorRes>,
    val marketFormatResList: List<MarketFormatRes>,
)
