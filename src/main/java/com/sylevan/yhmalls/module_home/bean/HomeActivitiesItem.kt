/*
 * Data holder whose generated equals, hashCode and copy cover every constructor field; unlike
 * ChildArea, it does not implement Serializable.
 */
package com.sylevan.yhmalls.module_home.bean

data class HomeActivitiesItem(
    val activityName : String,
    val activitystatus:Int,
    val adImg:String,
    val adInfoImg:String,
    val address:String,
    val ajId:Long,
    val bgImg:String,
    val distance:Double,
    var endtime:Long?,
    val id:Long,
    val introduce : String,//这个商家或卖场的简介
    val iscollect:Int,
    val mainId:Long,
    val mainimg:String,    //这个商家或卖场的头像
    val marketId:Long,
    val marketName:String,
    val otherId:Long,
    val propagandaImg:String,
    val sort:Int,
    val sparePoint:String,
    var starttime:Long?,
    val surplusTimes:Long,
    val tagBgcolor:String,
    val tagName:String?,
    val type:Int,
    val updateTagIcon:String,
    val updateTagId:Long,
    val updateTagName:String)
