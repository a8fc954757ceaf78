package com.sylevan.yhmalls.module_vip.bean

//获取商圈下的体验店列表Bean
data class MarketListByBlocBean(
    val distance: Double,
    val giftArkFlag: Int,
    val marketAddress: String,
    val marketId: String,
    val marketName: String
)
