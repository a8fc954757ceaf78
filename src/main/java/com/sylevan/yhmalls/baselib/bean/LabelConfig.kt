package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * 实体
 */
data class LabelConfig (
    val createTime: String,
    val description: String,
    val flag: Int,
    val id: String,
    val labelName: String,
    val updateTime: String,
    val version: Int
) : Serializable
