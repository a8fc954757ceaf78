/*
 * Pairs one goods stock entry's list price with its discounted price in an activity.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * Serializable for Java serialization; only img and imgUrl are nullable.
 */
data class ActivityStock(
    val activityGoodsId: Long,
    val activityId: Long,
    val favourPrice: Double,                // 优惠价
    val goodsId: Long,
    val goodsStockId: Long,
    val id: Long,
    val img: String?,
    val imgUrl: String?,
    val minNum: Int,
    val price: Double,
    val sku: String,
    val stock: Int) : Serializable {

}
