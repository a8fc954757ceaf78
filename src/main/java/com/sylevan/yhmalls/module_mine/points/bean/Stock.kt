/*
 * Immutable ten-field record of one SKU's prices, point cost and stock, compared by value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class Stock(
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
