/*
 * Immutable data class holding four integer member counts, compared by value.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class MyCollectBean(
    val activeMemberNum: Int,
    val brandMemberNum: Int,
    val marketMemberNum: Int,
    val shopMemberNum: Int
)
