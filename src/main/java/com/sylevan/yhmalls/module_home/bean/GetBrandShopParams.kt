/*
 * Carries the same fields as GetBrandDetailParams plus an integer offsetPage.
 */
package com.sylevan.yhmalls.module_home.bean

data class GetBrandShopParams(
    val offsetPage: Int,
    val brandId: String?,
    val lat: Double,
    val lng: Double,
    val userId: String?
)
