package com.sylevan.yhmalls.baselib.bean

/**
 * One goods parameter row; the JSON key of the value is "val".
 */
data class ParameterBean(
    val name: String,
    val `val`: String
)
