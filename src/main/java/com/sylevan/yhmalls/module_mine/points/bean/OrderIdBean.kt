/*
 * Wraps a single order identifier, kept as a mutable String.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class OrderIdBean(var orderId: String)
