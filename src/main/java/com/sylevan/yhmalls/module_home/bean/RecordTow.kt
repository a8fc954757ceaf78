/*
 * Immutable value pairing a list of ActivityInfo with two creation-time strings.
 */
package com.sylevan.yhmalls.module_home.bean

data class RecordTow(
    val activityInfos: List<ActivityInfo>,
    val createTimeDateStr: String,
    val createTimeWeekStr: String
)
