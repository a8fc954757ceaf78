/*
 * Holds a brandId with offsetPage and pageSize, with equality and copy generated by the data
 * class.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandNewGoodsParams(
    val brandId: String,
    val offsetPage: Int,
    val pageSize: Int
)
