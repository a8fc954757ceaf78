/*
 * Read-only record pairing a business name with four integer fields.
 */
package com.sylevan.yhmalls.module_vip.bean

data class OrderScoreDetailBean(
    val baseType: Int,
    val boxScore: Int,
    val businessName: String,
    val businessScore: Int,
    val score: Int
)
