/*
 * Holds one banner entry's URL, type, volume state and id; serializable.
 */
package com.sylevan.yhmalls.baselib.box_adapter

import java.io.Serializable

data class ImageVideoBannerData(
    val url: String,
    val viewType: Int,//1为视频，其余为图片
    var isOpenVolume: Boolean = false,//是否开启音量
    var id:Long
) : Serializable
