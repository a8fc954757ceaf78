/*
 * Immutable, Serializable data holder for one item's title, texts, images, tags, counters and
 * author details, so a whole instance can be passed wherever Java serialization is used.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class PrefaceInfo(
    val articleCollect: Int,
    val authorId: Long,
    val browses: Long,
    val collect: Int,
    val cover: String,
    val distance: Double,
    val fans: Long,
    val id: Long,
    val imgs: String,
    val introduce: String,
    val iscollect: Int,
    val islikes: Int,
    val likes: Long,
    val number: String,
    val sort: Int,
    val tags: String,
    val title: String,
    val type: Int,
    val updateImg: Int,
    val userName: String,
    val userPhoto: String
) : Serializable
