/*
 * Immutable value holder whose generated equals, hashCode and copy cover all seven constructor
 * fields.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MarketFloorRes(
    val count: Int,
    val formatOne: String,
    val formatTwo: String,
    val id: String,
    val marketAreaName: String,
    val marketFloorName: String,
    val sort: Int
)
