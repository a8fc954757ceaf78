/*
 * Another name and value string pair, shaped the same as Parameter.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class ParameterX(
    val name: String,
    val value: String
)
