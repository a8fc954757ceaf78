/*
 * Immutable holder for a recommended activity's names, images, tag fields and time range, which
 * can be written through java.io.Serializable.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * All fourteen properties are non-nullable.
 */
data class RecommendActivityInfo(
    val activityName: String,
    val address: String,
    val bgImg: String,
    val endTime: Long,
    val id: Long,
    val isMain: Int,
    val mainId: Long,
    val mainImg: String,
    val startTime: Long,
    val state: Long,
    val tagName: String,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String
):Serializable
