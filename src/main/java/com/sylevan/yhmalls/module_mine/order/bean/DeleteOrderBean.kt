/*
 * Wraps one id string; equality and copy come from the data class.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class DeleteOrderBean(
    val id: String
)
