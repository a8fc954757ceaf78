/*
 * Immutable data class holding one goods entry's identity, image, name, integer prices, integral
 * and SKU fields.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class OrderGoodsDto(
    val goodsId: String,
    val goodsImg: String,
    val goodsName: String,
    val integral: Int,
    val originPrice: Int,
    val scountPrice: Int,
    val sku: String,
    val skuId: String
)
