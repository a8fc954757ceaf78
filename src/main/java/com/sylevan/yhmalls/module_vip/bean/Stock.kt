/*
 * Data class with generated equals, hashCode and copy over ids, image strings, Double prices,
 * points, sku text and stock counts.
 */
package com.sylevan.yhmalls.module_vip.bean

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
