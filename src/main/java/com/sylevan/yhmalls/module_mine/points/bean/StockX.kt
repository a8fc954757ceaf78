/*
 * Mirrors Stock field for field, but as its own type cannot stand in for it.
 */
package com.sylevan.yhmalls.module_mine.points.bean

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
