/*
 * Holds one brand activity as a value type that Java serialization can write and read back.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * All fourteen properties are non-null with no defaults, so each construction must supply every
 * one.
 */
data class BrandActivityInfo(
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
) : Serializable
