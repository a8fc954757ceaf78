/*
 * Immutable package item with two images, two mark strings, name and sort order, linked by
 * packageId.
 */
package com.sylevan.yhmalls.module_home.bean

data class ShopPackageTwoRes(
    val detailImg: String,
    val id: String,
    val mainImg: String,
    val markOne: String,
    val markTwo: String,
    val name: String,
    val packageId: String,
    val sort: Int
)
