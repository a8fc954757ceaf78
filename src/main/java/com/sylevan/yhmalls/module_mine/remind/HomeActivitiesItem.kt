/*
 * Holds one activity record as an immutable data class, so equality, hashing, toString and copy
 * all cover every field.
 */
package com.sylevan.yhmalls.module_mine.remind

/**
 * Only endtime, starttime and tagName are nullable; every other field must be given a non-null
 * value when an instance is built.
 */
data class HomeActivitiesItem(
    val activityName: String,
    val activitystatus: Int,
    val adImg: String,
    val adInfoImg: String,
    val address: String,
    val ajId: Long,
    val bgImg: String,
    val distance: Double,
    val endtime: Long?,
    val id: Long,
    val introduce: String,
    val iscollect: Int,
    val mainId: Long,
    val mainimg: String,
    val marketId: Long,
    val marketName: String,
    val otherId: Long,
    val propagandaImg: String,
    val sort: Int,
    val sparePoint: String,
    val starttime: Long?,
    val surplusTimes: Long,
    val tagBgcolor: String,
    val tagName: String?,
    val type: Int,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String
)
