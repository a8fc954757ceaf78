/*
 * Holds one order's detail record as an immutable value, bundling shop location, goods, coupon,
 * price, payment and timing fields.
 */
package com.sylevan.yhmalls.module_arrive_shop.order

/**
 * Every property is non-null with no default, so each constructor call must supply all of them.
 * The Any-typed coupon and goods fields have no declared shape. Being a data class, it gets
 * equals, hashCode, toString and copy built from every property.
 */
data class OrderDetialeBean(
    val areaName: String,
    val brandName: String,
    val businessId: Int,
    val couponId: Int,
    val couponInfoResList: List<Any>,
    val couponRes: Any,
    val createTime: Any,
    val deadLineTime: Int,
    val exchangeStock: String,
    val expireTime: Int,
    val floor: String,
    val getCode: String,
    val goShopInfo: String,
    val goodsFormat: String,
    val goodsId: Long,
    val goodsInfo: Any,
    val goodsName: String,
    val houseNumber: String,
    val integralValue: Int,
    val isPurchase: Boolean,
    val mainImg: String,
    val minSpend: Int,
    val mobile: String,
    val orderId: Int,
    val orderNumber: String,
    val originalPrice: Double,
    val payChannelCode: String,
    val payTime: Int,
    val phone: String,
    val placeAddress: String,
    val placeName: String,
    val promoteId: Int,
    val promotePrice: Double,
    val quota: Int,
    val remark: String,
    val resultPrice: Double,
    val sendTime: Int,
    val shopName: String,
    val signTime: Int,
    val state: Int,
    val stock: String,
    val stockId: Long,
    val subsidyPrice: Double,
    val surplusTime: Int
)
