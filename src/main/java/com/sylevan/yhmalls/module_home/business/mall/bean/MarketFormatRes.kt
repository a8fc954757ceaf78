/*
 * Immutable value holder; copy and equals cover all four constructor fields.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MarketFormatRes(
    val count: Int,
    val firsttTypeName: String,
    val id: String,
    val sort: Int
)
