/*
 * Mirrors OrderGoodsDto field for field, but as a separate type its instances never equal
 * OrderGoodsDto ones.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class OrderGoodsDto1(
    val goodsId: String,
    val goodsImg: String,
    val goodsName: String,
    val integral: Int,
    val originPrice: Int,
    val scountPrice: Int,
    val sku: String,
    val skuId: String
)
