/*
 * Holds one activity record with its start and end times, images, state and tag fields, as an
 * immutable Java-serializable value.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * No property is nullable; the generated equals, hashCode and copy span all fourteen.
 */
data class RecommendActivity(
    val activityName: String,
    val address: String,
    val bgImg: String,
    val endTime: Long,
    val id: Long,
    val isMain: Int,
    val mainId: Long,
    val mainImg: String,
    val startTime: Long,
    val state: Int,
    val tagName: String,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String
):Serializable
