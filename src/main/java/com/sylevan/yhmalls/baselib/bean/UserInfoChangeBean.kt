/*
 * Groups birthday, header image, nickname and sex as one immutable value in which no field may be
 * null.
 */
package com.sylevan.yhmalls.baselib.bean

data class UserInfoChangeBean(val birthday:String,val headerImg:String,val nickName:String,val sex:Int)
