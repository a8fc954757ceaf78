package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * One goods spec as a name/value pair.
 */
data class Parameter(
    val name: String,
    val value: String
) : Serializable
