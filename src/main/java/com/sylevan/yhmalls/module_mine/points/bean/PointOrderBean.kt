/*
 * Wraps a Result with a result code, message and success flag.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PointOrderBean(
    val result: Result,
    val resultCode: String,
    val resultMessage: String,
    val success: Boolean
)
