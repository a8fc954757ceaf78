/*
 * Bundles nullable brandId and userId strings with lat and lng doubles.
 */
package com.sylevan.yhmalls.module_home.bean

data class GetBrandDetailParams(
    val brandId: String?,
    val lat: Double,
    val lng: Double,
    val userId: String?
)
