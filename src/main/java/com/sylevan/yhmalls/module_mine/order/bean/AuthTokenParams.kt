/*
 * Wraps one integer, number, in an immutable data class with value-based equality.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class AuthTokenParams(
    val number: Int
)
