package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 * 获取logo列表
 */
data class BusLogoResList(
    var createTime: String?,
    var flag: Boolean,
    var id: String?,
    var logo: String?,
    var updateTime: String?,
    var isSelected: Boolean,
    var position: Int,
    var name: String?,
):Serializable
