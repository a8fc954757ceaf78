/*
 * Immutable holder of seven non-nullable String fields plus one Int field named type.
 */
package com.sylevan.yhmalls.baselib.bean

data class FeedBackBean(
    val imgs: String,
    val introduce: String,
    val phone: String,
    val type: Int,
    val softVersion: String,
    val platformType: String,
    val system: String,
    val device: String
)
