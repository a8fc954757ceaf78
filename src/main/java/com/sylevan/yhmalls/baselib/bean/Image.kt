/*
 * Describes one media entry whose image and video links may each be null.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class Image(
    val id: Long,
    val imageUrl: String?,    //图片链接
    val videoUrl: String?,    //视频链接
    val placeid: Long,
    val type: Int
):Serializable
