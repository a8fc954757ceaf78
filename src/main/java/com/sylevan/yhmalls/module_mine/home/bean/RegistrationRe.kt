/*
 * Bundles cycle, id, integral and state into one immutable data value.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class RegistrationRe(
    val cycle: Int,
    val id: String,
    val integral: Int,
    val state: Int
)
