package com.sylevan.yhmalls.module_home.business.mall.bean

//商户区域楼层数据
data class MarketAreaRes(
    val count: Int,
    val formatOne: String,
    val formatTwo: String,
    val id: String,
    val marketAreaName: String,
    val marketFloorName: String,
    val sort: Int
)
