/*
 * Holds one order's goods details, brand, points value, prices and contact phone, with a
 * structured delivery address nested as a BaseUserAddress1 alongside the plain address text.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class OrderDetialeBean(
    val address: String,
    val baseUserAddress: BaseUserAddress1,
    val brandName: String,
    val expireTime: Long,
    val goodsFormat: String,
    val goodsId: Int,
    val goodsImg: String,
    val goodsModel: String,
    val goodsName: String,
    val integralValue: Int,
    val orderType: Int,
    val originPrice: Int,
    val phone: String,
    val price: Double,
    val stockId: Int
)
