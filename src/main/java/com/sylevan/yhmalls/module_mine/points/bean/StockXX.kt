/*
 * Another field-for-field match of Stock; generated data-class equality never matches across these
 * separate types.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class StockXX(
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
