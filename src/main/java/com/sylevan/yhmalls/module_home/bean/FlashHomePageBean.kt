/*
 * Flash activity summary in which name, introduction, id, creation time and remind are typed,
 * while most other fields are Any and must be cast before use.
 */
package com.sylevan.yhmalls.module_home.bean

data class FlashHomePageBean(
    val activityName: String,
    val activitystatus: Any,
    val address: Any,
    val bgImg: Any,
    val createTime: Long,
    val createTimeTimeStr: Any,
    val distance: Any,
    val endtime: Any,
    val id: String,
    val introduce: String,
    val mainimg: Any,
    val marketName: Any,
    val remind: Int,
    val starttime: Any,
    val tagBgcolor: Any,
    val tagName: Any
)
