/*
 * Immutable order data: order number, price, integral value, pick-up time, address and business
 * models, pay channel, QR image.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class QrCodeBean(
    val address: String,
    val addressPlaceModel: AddressPlaceModel,
    val businessInfoModel: BusinessInfoModel,
    val integralValue: Int,
    val orderNo: String,
    val payChannelCode: String,
    val pickUpTime: String,
    val price: Double,
    val qrImg: String
)
