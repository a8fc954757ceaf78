package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 * 关注信息
 * 返回：关注状态，关注人数
 */
class AttentionMsg(
    var remindFlag: Boolean,
    var remindNumber: Int=0,
    var rpBusLogoResList : List<BusLogoResList>?=null
):Serializable
