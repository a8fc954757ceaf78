package com.sylevan.yhmalls.module_home.business.news.bean

import java.io.Serializable

/**
 * @Description: 分组新闻
 */
data class GroupNews(
    val createTimeDateStr: String,
    val createTimeWeekStr: String,
    val activityInfos: List<News>
):Serializable
