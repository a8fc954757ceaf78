package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

/**
 * One reply under an article comment (Comments.replys): who replied to whom, what, when and its
 * likes. Serializable because Comments is.
 */
data class ReplyInfo(
    val userPhoto: String?,
    val userName: String,
    val likes: Int,
    val islikes: Int,
    val reply: String,
    val reviewName: String,
    val time: Long
) : Serializable
