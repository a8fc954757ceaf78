package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * Serializable, so every field must stay serializable; all are currently primitives or String.
 */
data class Stock(
    val goodsId: Long,//商品id
    val id: Long,//id
    val img: String,
    val imgUrl: String,
    val minNum: Int,//最小购买量
    val price: Int,//价格
    val sku: String,//sku
    val stock: Int//库存量
):Serializable
