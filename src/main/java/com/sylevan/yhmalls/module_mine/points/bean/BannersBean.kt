/*
 * Holds a banner's image, link, business id and font and background colours.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class BannersBean(
    val description: String,
    val id: String,
    val img: String,
    val url: String,
    val businessId: String,
    val fontColor: String,
    val bgColor: String
)
