package com.sylevan.yhmalls.module_home.business.image

import com.sylevan.yhmalls.baselib.widget.imageviewer.core.Photo

/**
 * One image (or video, whose url is shown by its first frame) of the image viewer.
 */
data class ViewDataInfo(
    val id: Long,
    val url: String?,
    val isGif: Boolean,
    val isVideo: Boolean
) : Photo {
    override fun id(): Long = id
}
