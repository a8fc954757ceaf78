/*
 * Immutable data-class value pairing a Boolean flag with a time string.
 */
package com.sylevan.yhmalls.module_mine.info.bean

data class AviodPayBean(
    val avoidClosePayFlag: Boolean,
    val time: String
)
