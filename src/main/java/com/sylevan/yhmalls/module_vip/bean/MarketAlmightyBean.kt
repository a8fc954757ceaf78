/*
 * Immutable value of five string fields, with generated equality and copy.
 */
package com.sylevan.yhmalls.module_vip.bean

data class MarketAlmightyBean(
    val businessId: String,
    val description: String,
    val id: String,
    val img: String,
    val url: String
)
