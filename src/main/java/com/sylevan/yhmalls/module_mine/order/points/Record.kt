/*
 * Holds one order record from the points module as an immutable value. Every field is a
 * constructor val, so the data class derives equals, hashCode, toString and copy from all of them,
 * and the class does no conversion or checking of its own.
 */
package com.sylevan.yhmalls.module_mine.order.points

/**
 * Money values mix types: originalPrice, freightAmount and goodsTotalAmount are Double, but
 * couponAmount, memberDiscountAmount and oughtToAmount are String, so arithmetic across them needs
 * conversion first. Only exchangeId, orderRefundId, oughtToAmount, marketTel and deviceTel accept
 * null, and every other field must be non-null.
 */
data class Record(
    val originalPrice: Double,
    val activityId: String,
    val brandIntegralValue: String,
    val copyGoodsCouponId: String,
    val copyGoodsId: String,
    val couponAmount: String,
    val couponDiscountAmount: String,
    val contact:String,
    val couponId: String,
    val createTime: String,
    val deliveryType: Int,
    val exchangeState: Int,
    val exchangeStateDetails: Int,
    val exchangeId: String?,//申请id
    val flag: Int,
    val freightAmount: Double,
    val getCode:String,
    val goodsId: String,
    val goodsImg: String,
    val goodsName: String,
    val goodsNum: Int,
    val goodsTotalAmount: Double,
    val id: String,
    val integralValue: Int,//总积分
    val invoice: Int,
    val invoiceShowFlag:Boolean,
    val invoiceShowInfoFlag: Boolean,
    val logisticsId: String,
    val marketIntegralValue: String,
    val memberDiscount: String,
    val memberDiscountAmount: String,
    val orderInvoiceId: String,
    val orderRefundId: String?,
    val oughtToAmount: String?,
    val payType: Int,
    val platform: Int,
    val platformIntegralValue: Int,//平台积分
    val remarks: String,
    val shipping: Int,
    val sku: String,
    val source: Int,
    val state: Int,
    val refundState: Int,
    val cashStatus: Int,
    val stockId: String,
    val storeId: String,
    val takeDueDate: String,
    val types: Int,
    val updateTime: String,
    val userId: String,
    val version: Int,
    val marketName: String,
    val deviceNumName: String,
    val marketId: String,
    val jumpStatus: Int,
    val marketTel:String?,
    val deviceTel:String?
)
