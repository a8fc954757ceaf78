/*
 * Serializable holder of shop fields in which only floor and utags may be null.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class FollowShopInfo(
    val busname: String,
    val image: String,
    val floor: String?,
    val tags: String,
    val utags: String?,
    val id: String
):Serializable
