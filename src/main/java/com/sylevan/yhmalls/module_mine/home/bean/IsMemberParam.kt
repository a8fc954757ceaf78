/*
 * Pairs a business id with an integer business type; not Serializable.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class IsMemberParam(
    val businessId:String,
    val businessType:Int
)
