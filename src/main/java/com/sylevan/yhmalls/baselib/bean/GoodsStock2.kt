/*
 * Holds a smaller serializable stock record with Long ids, a price and stock count, and timestamps
 * kept as strings.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class GoodsStock2(
    val createTime: String,
    val deleted: Int,
    val goodsId: Long,
    val id: Long,
    val img: String,
    val minNum: Int,
    val price: Double,
    val sku: String,
    val stock: Int,
    val updateTime: String
) : Serializable {}
