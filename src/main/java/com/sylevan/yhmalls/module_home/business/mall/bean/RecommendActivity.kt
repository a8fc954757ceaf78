package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 * 精选活动列表返回的 实体
 */
data class RecommendActivity(
    val activityName: String,
    val address: String,
    val bgImg: String,
    val endTime: Long,
    val id: Long,
    val isMain: Int,
    val mainId: Long,
    val mainImg: String,
    val startTime: Long,
    val state: Int,
    val tagName: String,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String
):Serializable
