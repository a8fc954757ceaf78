/*
 * Wraps a non-null list of ReplyDto entries, which may be empty.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class ReplyDetail(
    val replyDtos: List<ReplyDto>
)
