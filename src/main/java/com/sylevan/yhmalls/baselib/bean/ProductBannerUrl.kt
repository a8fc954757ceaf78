package com.sylevan.yhmalls.baselib.bean

/**
 * One product banner page: type 1 is an image, 2 a video.
 */
data class ProductBannerUrl(
    val type: Int,
    val url: String?
)
