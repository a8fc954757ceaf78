/*
 * Same three string fields as Dynamics, yet a separate, non-interchangeable type.
 */
package com.sylevan.yhmalls.baselib.bean

data class Dynamics2(
    val content: String,
    val icon: String,
    val name: String
)
