/*
 * Immutable data class grouping box, brand and market scores and counts with mobile, nickname,
 * image and uid strings.
 */
package com.sylevan.yhmalls.module_vip.bean

data class GiftBoxUserInfo (
    val boxScore:Int,
    val brandCount:Int,
    val brandScore:Int,
    val img:String,
    val marketCount:Int,
    val marketScore:Int,
    val mobile:String,
    val nickName:String,
    val proportionBoxScore:Int,
    val proportionBusinessScore:Int,
    val totalBoxScore:Int,
    val uid:String
)
