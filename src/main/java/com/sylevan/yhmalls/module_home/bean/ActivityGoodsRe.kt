/*
 * Holds one goods entry from an activity's goods list as four strings.
 */
package com.sylevan.yhmalls.module_home.bean

data class ActivityGoodsRe(
    val goodImg: String,
    val goodsName: String,
    val id: String,
    val img: String
)
