/*
 * Immutable package item with images, name, integer price, sort order and tag, linked by
 * packageId.
 */
package com.sylevan.yhmalls.module_home.bean

data class ShopPackageOneRes(
    val detailImg: String,
    val id: String,
    val mainImg: String,
    val name: String,
    val packageId: String,
    val price: Int,
    val sort: Int,
    val tag: Int
)
