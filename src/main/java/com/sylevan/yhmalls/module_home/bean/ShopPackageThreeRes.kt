/*
 * Immutable package entry holding only an icon, name, sort order and packageId link.
 */
package com.sylevan.yhmalls.module_home.bean

data class ShopPackageThreeRes(
    val icon: String,
    val id: String,
    val name: String,
    val packageId: String,
    val sort: Int
)
