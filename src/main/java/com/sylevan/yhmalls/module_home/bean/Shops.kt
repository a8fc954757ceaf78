/*
 * Immutable record of one shop's listing data, where floorName is the only field allowed to be
 * null.
 */
package com.sylevan.yhmalls.module_home.bean

data class Shops(
    val county: String,
    val distance: Int,
    val floorName: String?,
    val formatsName: String,
    val id: String,
    val imageUrl: String,
    val logo: String,
    val marketName: String,
    val shopName: String,
    val spend: String,
    val labelName: String
)
