/*
 * Same fields and types as Stock but a separate data class, so a StockX never equals a Stock.
 */
package com.sylevan.yhmalls.module_vip.bean

data class StockX(
    val id: Int,
    val img: String,
    val imgUrl: String,
    val integralGoodsId: Int,
    val minNum: Int,
    val originPrice: Double,
    val point: Int,
    val price: Double,
    val sku: String,
    val stock: Int
)
