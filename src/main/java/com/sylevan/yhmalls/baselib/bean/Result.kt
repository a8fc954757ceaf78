/*
 * Immutable value holder grouping four scores and a level string with a Location.
 */
package com.sylevan.yhmalls.baselib.bean

data class Result(
    val comprehension: Int,
    val confidence: Int,
    val level: String,
    val location: Location,
    val precise: Int
)
