/*
 * Plain value holder for one stock record, whose fields are all constructor properties; it
 * implements Serializable, so instances can pass through Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * The properties from type onward are var, so they can change after construction, and goodsName,
 * marketName and deviceNumber accept null.
 */
data class Stock2(
    val createTime: String,
    val deviceImg: String,
    val flag: String,
    val goodsId: String,
    val id: String,
    val img: String,
    val integral: Int,
    val minStock: Int,
    val originPrice: Double,
    val price: Double,
    val sellCount: Int,
    val sku: String,
    val skuName: String,
    val stock: Int,
    val updateTime: String,
    val version: Int,
    var type: Int,
    var goodsName: String?,
    var platform: Int,
    var deliveryType: Int,
    var marketName: String?,
    var deviceId: String,
    var deviceNumber: String?,
):Serializable
