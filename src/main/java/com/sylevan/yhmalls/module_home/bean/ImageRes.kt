/*
 * Pairs an integer type with an image URL that may be null.
 */
package com.sylevan.yhmalls.module_home.bean

data class ImageRes(
    val type: Int,
    val imageUrl: String?
)
