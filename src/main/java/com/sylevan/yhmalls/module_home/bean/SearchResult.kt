/*
 * Immutable search-result record that implements Serializable; every property is a String or a
 * boxed number, so Java serialization can write it.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class SearchResult(
    val activityIcon:String,
    val activityName:String,
    val address:String,
    val distance:Double,
    val endTime:Long,
    val id:String,
    val img:String,
    val introduce:String,  //商户简介
    val name:String,
    val startTime:Long,
    val tags:String,  //商品标签
    val type:Int,

    val mainId:Long,  //商品ID
    val logo:String,  //商品头像
    val mainImg:String,   //商户背景图
) :Serializable
