/*
 * Mall detail data; only isMember can be reassigned, and membersParkingKey defaults to an empty
 * string.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MallDetailBean(
    val disable: Boolean,
    var isMember:Boolean,
    val iscollect: Int,
    val marketName: String,
    val logo: String,
    val membersParkingKey:String?=""
)
