/*
 * Holds one score record tied to an order and goods name, with an integer score.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class RecordPoint(
    val createTime: String,
    val fromScore: String,
    val goodsName: String,
    val id: String,
    val orderId: String,
    val score: Int,
    val types: Int,
    val orderPlatform: Int
)
