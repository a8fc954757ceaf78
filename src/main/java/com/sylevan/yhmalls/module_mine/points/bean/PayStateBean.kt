/*
 * Wraps a single non-null String id in a data class.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PayStateBean(
    val id: String
)
