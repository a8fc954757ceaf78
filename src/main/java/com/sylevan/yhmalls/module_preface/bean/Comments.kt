/*
 * Serializable comment record holding Long ids, review text, a timestamp, like fields, the
 * author's name and photo, plus nested ReplyInfo replies.
 */
package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

data class Comments(
    val articleid: Long,
    val authorId: Long,
    val id: Long,
    val islikes: Int,
    val likes: Int,
    val replys: List<ReplyInfo>,
    val review: String,
    val time: Long,
    val uid: Long,
    val updateImg: Int,
    val userName: String,
    val userPhoto: String
):Serializable
