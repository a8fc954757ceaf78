/*
 * Carries one stock entry's data and implements Serializable so it can be stored with Java
 * serialization.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

/**
 * Only the last five properties are var and can be reassigned after construction; as a data class,
 * equality and copy() cover all twenty-one.
 */
data class Stock2(
    val createTime: String,
    val deviceImg: String,
    val flag: String,
    val goodsId: String,
    val id: String,
    val img: String,
    val integral:Int,
    val minStock: Int,
    val originPrice: Double,
    val price: Double,
    val sellCount: Int,
    val sku: String,
    val skuName: String,
    val stock: Int,
    val updateTime: String,
    val version: Int,
    var type: String,
    var goodsName: String,
    var platform: Int,
    var deliveryType: Int,
    var marketName: String


): Serializable
