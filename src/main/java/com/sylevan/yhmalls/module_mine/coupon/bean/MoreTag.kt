/*
 * Serializable value type that wraps one text content string.
 */
package com.sylevan.yhmalls.module_mine.coupon.bean

import java.io.Serializable

data class MoreTag(
    val content: String
) : Serializable
