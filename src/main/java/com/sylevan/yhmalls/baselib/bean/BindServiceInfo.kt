/*
 * Serializable immutable entry holding a Long id, a title and its content text.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class BindServiceInfo(
    val content: String,
    val id: Long,
    val title: String
):Serializable
