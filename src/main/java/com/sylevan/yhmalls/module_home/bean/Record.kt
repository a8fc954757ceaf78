/*
 * Plain data holder for one activity listing, with names, status, start and end time strings,
 * location, images and tag styling; unlike the other beans here it is not Serializable.
 */
package com.sylevan.yhmalls.module_home.bean

data class Record(
    val activityName: String,
    val activitystatus: Int,
    val address: String,
    val bgImg: String,
    val distance: Double,
    val endtime: String,
    val id: String,
    val introduce: String,
    val mainimg: String,
    val marketName: String,
    val remind: Int,
    val starttime: String,
    val tagBgcolor: String,
    val tagName: String
)
