/*
 * Immutable pair of a string id and an integer type, compared by value.
 */
package com.sylevan.yhmalls.module_mine.pay

data class SuccessBean(
    val id: String,
    val type: Int
)
