/*
 * Holds one name and value pair, both as plain strings.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class Parameter(
    val name: String,
    val value: String
)
