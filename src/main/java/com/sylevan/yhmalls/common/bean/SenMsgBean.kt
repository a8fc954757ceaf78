package com.sylevan.yhmalls.common.bean

//发送的订单消息
data class SenMsgBean(
    val activityName: String = "",
    val activitystatus: Int = 0,
    val address: String = "",
    val distance: Double = 0.0,
    val endtime: Long = 0,
    val id: Long = 0,
    val introduce: String = "",
    val iscollect: Int = 0,
    val mainId: Long = 0,
    val mainimg: String = "",
    val marketId: Int = 0,
    val marketName: String = "",
    val starttime: Long = 0,
    val updateTagId: Int = 0,
    val updateTagName: String = "",
    val orderNumber:String="",//订单编号
    val goodsName : String ="",//商品名称
    val goodsImg : String ="",//商品图片
    val orderId : String//订单详情ID
)
