/*
 * Wraps a single integer type value as a Serializable data class.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class SearchType(
    val type: Int
) : Serializable
