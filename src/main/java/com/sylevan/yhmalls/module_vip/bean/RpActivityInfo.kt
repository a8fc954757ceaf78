/*
 * Serializable value record for an activity; start and end times are Long numbers, while creation
 * and update times stay strings.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class RpActivityInfo(
    val createTime: String,
    val deleted: Int,
    val endTime: Long,
    val id: Int,
    val otherId: Int,
    val startTime: Long,
    val txt: String,
    val type: Int,
    val updateTime: String
): Serializable
