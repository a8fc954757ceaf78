package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 *
 */
class GoodsModelsContent (
    var id:Int,
    var content: String,
    var status: ModelStatus
):Serializable
