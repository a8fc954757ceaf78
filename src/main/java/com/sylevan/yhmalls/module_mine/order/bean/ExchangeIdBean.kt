/*
 * Wraps one string exchange id as an immutable value holder.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class ExchangeIdBean(
    val exchangeId:String,
)
