/*
 * Holds one label's name, flag, version and timestamps, which stay plain strings; Serializable.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class LabelConfig(
    val createTime: String,
    val description: String,
    val flag: Int,
    val id: String,
    val labelName: String,
    val updateTime: String,
    val version: Int
):Serializable
