/*
 * A third name and value string pair, matching Parameter and ParameterX.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class ParameterXX(
    val name: String,
    val value: String
)
