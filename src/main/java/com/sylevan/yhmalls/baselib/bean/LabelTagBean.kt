package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * 实体
 */
data class LabelTagBean (
    var tagName: String,
    var select: Boolean
) : Serializable
