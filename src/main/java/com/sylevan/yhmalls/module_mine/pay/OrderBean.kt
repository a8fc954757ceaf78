package com.sylevan.yhmalls.module_mine.pay

/**
 * 订单信息
 */
data class OrderBean(
    val amout: String,
    val areaName: String,
    val createTime: Int,
    val floor: String,
    val houseNumber: String,
    val orderId: Int,
    val orderNo: String,
    val placeName: String,
    val qrCode: String,
    val receiveTime: String
)
