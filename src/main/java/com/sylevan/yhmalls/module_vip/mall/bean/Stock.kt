/*
 * Holds one stock entry: prices are Double, while point, minNum and stock are Int.
 */
package com.sylevan.yhmalls.module_vip.mall.bean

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
