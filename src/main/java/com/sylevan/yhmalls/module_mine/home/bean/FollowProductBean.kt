/*
 * Links a userId to an id and an integer type; only businessId may be null.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class FollowProductBean(
    val businessId: String?,
    val id: String,
    val type: Int,
    val userId: String
)
