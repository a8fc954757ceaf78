/*
 * Read-only data holder for eleven properties; browses, collect and likes are Int, so each count
 * tops out at Int.MAX_VALUE.
 */
package com.sylevan.yhmalls.baselib.bean

data class SearchPrefaceBean constructor(
    val browses: Int,
    val collect: Int,
    val cover: String,
    val id: Long,
    val imgs: String,
    val introduce: String,
    val likes: Int,
    val tags: String,
    val title: String,
    val userName: String,
    val userPhoto: String

)
