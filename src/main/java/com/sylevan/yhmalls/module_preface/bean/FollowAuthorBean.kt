/*
 * Read-only record for one followed author: profile, fan count, masterpiece reference, sort order
 * and a list of articles.
 */
package com.sylevan.yhmalls.module_preface.bean

data class FollowAuthorBean(
    val articleInfoDOList: List<ArticleInfoDO>,
    val authorId: Int,
    val bucId: Int,
    val fans: Int,
    val masterpiece: String,
    val masterpieceId: Int,
    val number: Int,
    val sort: Int,
    val userName: String,
    val userPhoto: String
)
