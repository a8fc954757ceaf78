/*
 * Holds one news or activity record; only adImg, adInfoImg and mainImg may be null, and
 * Serializable lets instances go through Java serialization.
 */
package com.sylevan.yhmalls.module_home.business.news.bean

import java.io.Serializable

/**
 * createTimeWeekStr and isVisibleData are the only var properties, so they can be changed in
 * place; as constructor properties they still count in equals, hashCode and copy.
 */
data class News(
    val activityName: String,
    val activitystatus: Int,
    val adImg: String?,
    val adInfoImg: String?,
    val address: String,
    val ajId: Long,
    val bgImg: String,
    val createTime: String, //时间
    val createTimeDateStr: String, //yymmdd
    val createTimeTimeStr: String, //时分
    var createTimeWeekStr: String, //星期
    val deleted: Int,
    val distance: Double,
    val endtime: Long,
    val id: Long,
    val introduce: String,
    val iscollect: Int, //是否收藏
    val mainId: Long,
    val mainImg: String?,
    val marketId: Long,
    val marketName: String,
    val nousage: Int,
    val otherId: Long,
    val propagandaImg: String,
    val sort: Int,
    val sparePoint: String,
    val starttime: Long,
    val surplusTimes: Int,
    val tagBgcolor: String,
    val tagName: String,
    val type: Int,
    val updateTagIcon: String,
    val updateTagId: Long,
    val updateTagName: String,
    var isVisibleData: Boolean, //是否显示 时间
) : Serializable
