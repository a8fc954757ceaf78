/*
 * Serializable article detail record: author, cover, title, interaction counts, and several
 * nullable optional fields.
 */
package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

data class PrefaceDetailInfo(
    val articleBus: ArticleBus?,
    val authorId: String,
    val browses: Int,
    val collect: Int,
    val collectAuthor: Int,
    val collectUserPhoto: List<CollectUserPhotoInfo>?,
    val cover: String,
    val downloadnum: Int,
    val id: Int,
    val imgs: String?,
    val introduce: String,
    val iscollect: Int,
    val islikes: Int,
    val likes: Int,
    val shtml: String,
    val tags: String?,
    val time: Long?,
    val title: String,
    val updateImg: Int,
    val userName: String,
    val userPhoto: String
): Serializable
