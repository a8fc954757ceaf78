/*
 * Pairs a nullable business id with an integer type, and equality compares both.
 */
package com.sylevan.yhmalls.baselib.bean

data class UserFollowBean(val businessId:String?, val type:Int)
