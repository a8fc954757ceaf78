/*
 * Immutable holder of three strings with value-based equals, hashCode and copy.
 */
package com.sylevan.yhmalls.baselib.bean

data class Dynamics(
    val content: String,
    val icon: String,
    val name: String
)
