/*
 * Holds one order's details as read-only values: address and business models, goods text, price
 * and integral figures, state codes and time numbers. Three fields are typed Any, so readers must
 * cast them.
 */
package com.sylevan.yhmalls.module_mine.points.bean

/**
 * Data class equality, hashCode and copy cover all 26 properties, and none is nullable.
 */
data class PayOrderDetail(
    val addressInfoModel: AddressInfoModel,
    val addressPlaceModel: Any,
    val blCoupon: Any,
    val boxTitle: String,
    val businessInfoModel: BusinessInfoModel2,
    val createTime: String,
    val deadLineTime: Int,
    val expireTime: Int,
    val getCode: String,
    val goodsImg: String,
    val goodsModel: String,
    val goodsName: String,
    val integralGoodsSource: String,
    val integralValue: Int,
    val number: Int,
    val orderDelivery: Any,
    val orderNumber: String,
    val orderState: Int,
    val orderType: Int,
    val originPrice: Double,
    val payChannelCode: String,
    val payTime: Int,
    val price: Double,
    val promoteState: Int,
    val subsidyAmount: Long,
    val surplusTime: Long
)
