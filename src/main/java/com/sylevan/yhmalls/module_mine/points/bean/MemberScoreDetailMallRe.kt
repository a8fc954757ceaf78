/*
 * Immutable holder for one score detail record; goodsName, orderId and orderPlatform are typed
 * Any, so they get no type checking.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class MemberScoreDetailMallRe(
    val businessId: String,
    val businessType: Int,
    val createTime: String,
    val fromScore: String, // 原值
    val goodsName: Any,
    val id: String,
    val orderId: Any,
    val orderPlatform: Any,
    val score: Int, // 值
    val types: Int
)
