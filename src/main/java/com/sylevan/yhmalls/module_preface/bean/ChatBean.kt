/*
 * Comment-shaped record with Int article and author ids and untyped List<Any> replies; unlike
 * Comments, it is not Serializable.
 */
package com.sylevan.yhmalls.module_preface.bean

data class ChatBean(
    val articleid: Int,
    val authorId: Int,
    val id: Long,
    val islikes: Int,
    val likes: Int,
    val replys: List<Any>,
    val review: String,
    val time: Long,
    val uid: Long,
    val updateImg: Int,
    val userName: String,
    val userPhoto: String
)
