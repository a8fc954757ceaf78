package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * class:  BoxActivityInfo
 * 盲盒活动信息
 */
data class BoxActivityInfo(

  val activityName: String,
  val activitystatus: Int,
  val adImg: String,
  val adInfoImg: String,
  val address: String,
  val ajId: Long,
  val bgImg: String,
  val createTime: String,
  val createTimeDateStr: String,
  val createTimeTimeStr: String,
  val deleted: Int,
  val distance: Double,
  val endtime: Long,
  val id: Long,
  val introduce: String,

  /**是否收藏  0否  1是*/
  val iscollect: Int,
  val mainId: Long,
  val mainimg: String,
  val marketId: Long,
  val marketName: String,

  /**是否超出使用上限 0否  1是*/
  val nousage: Int,
  val otherId: Long,
  val propagandaImg: String,
  val sort: Int,
  val sparePoint: String,
  val starttime: Long,
  val surplusTimes: Long,
  val tagBgcolor: String,
  val tagName: String,
  val type: Int,
  val updateTagIcon: String,
  val updateTagId: Long,
  val updateTagName: String,

  ) : Serializable
