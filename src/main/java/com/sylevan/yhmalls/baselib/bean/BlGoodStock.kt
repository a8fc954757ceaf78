/*
 * Serializable immutable stock record for one sku of a goods item, with price, stock, minNum and
 * string timestamps.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class BlGoodStock(
    val createTime: String,
    val deleted: Int,
    val goodsId: Long,
    val id: Long,
    val img: String,
    val minNum: Int,
    val price: Double,
    val sku: String,
    val stock: Long,
    val updateTime: String
):Serializable
