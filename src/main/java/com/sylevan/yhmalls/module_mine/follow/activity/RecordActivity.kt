/*
 * Immutable data holder for one activity record: name, start and end strings, address, distance,
 * image, market, tag text and colour, and several integer flags.
 */
package com.sylevan.yhmalls.module_mine.follow.activity

data class RecordActivity(
    val activityName: String,
    val activityState: Int,
    val address: String,
    val distance: Double,
    val endtime: String,
    val id: String,
    val introduce: String,
    val mainId: String,
    val mainimg: String,
    val marketName: String,
    val nousage: Int,
    val remind: Int,
    val starttime: String,
    val state: Int,
    val surplusTimes: Long,
    val tagBgcolor: String,
    val tagName: String,
    val top: Int
)
