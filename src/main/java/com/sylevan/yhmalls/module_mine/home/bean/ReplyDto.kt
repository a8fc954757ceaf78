/*
 * Immutable holder for one reply record; as a data class it gets equals, hashCode, copy and
 * toString built from its fields.
 */
package com.sylevan.yhmalls.module_mine.home.bean

/**
 * Only headerImg may be null, so every other field needs a non-null value at construction.
 */
data class ReplyDto(
    val authorId: String,
    val authorLabel: Boolean,
    val createTime: String,
    val headerImg: String?,
    val id: String,
    val parentId: String,
    val reply: String,
    val replyFlag: Boolean,
    val replyType: Int,
    val replyUserId: String,
    val replysUserId: String,
    val reviewId: String,
    val userName: String,
    val usersName: String
)
