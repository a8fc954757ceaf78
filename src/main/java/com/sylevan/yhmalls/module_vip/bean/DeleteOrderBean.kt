/*
 * Wraps a single non-null String id as an immutable data value.
 */
package com.sylevan.yhmalls.module_vip.bean

data class DeleteOrderBean(
    val id: String
)
