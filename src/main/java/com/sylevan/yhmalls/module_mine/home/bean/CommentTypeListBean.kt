/*
 * Immutable pair of a name string and an integer type value.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class CommentTypeListBean(
    val name: String,
    val type: Int
)
