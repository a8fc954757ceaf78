/*
 * Carries one activity's display and timing values; Any-typed fields take values of any type.
 */
package com.sylevan.yhmalls.module_home.bean

/**
 * Its var fields may change after creation yet still count in equals and hashCode.
 */
data class ActivityInfo(
    val activityName: String,
    val activitystatus: Any,
    val address: Any,
    val bgImg: String,
    val createTime: Long,                   // 创建时间
    val createTimeTimeStr: String,
    val distance: Any,
    val endtime: Any,
    val id: String,
    val introduce: String,
    val mainimg: String,
    val marketName: Any,
    val remind: Int,
    val starttime: Any,
    val tagBgcolor: Any,
    val tagName: Any,
    var createTimeWeekStr: String,
    var isVisibleData: Boolean,
    var createTimeDateStr: String) {
}
