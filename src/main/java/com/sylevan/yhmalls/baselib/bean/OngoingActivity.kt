/*
 * Immutable record of an activity: name, address, images, start and end times, state, a main flag
 * with its main id, and current and updated tag details.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Serializable lets the whole object be written through Java object streams, so any added field
 * must itself be serializable.
 */
data class OngoingActivity(val activityName: String,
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
                           val updateTagName: String) : Serializable
