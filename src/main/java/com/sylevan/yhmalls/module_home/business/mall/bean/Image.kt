/*
 * Serializable value describing one media item tied to a placeid.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 * Both URLs are nullable, so either may be absent.
 */
data class Image(
    val id: Long,
    val imageUrl: String?,
    val videoUrl: String?,
    val placeid: Long,
    val type: Int
): Serializable
