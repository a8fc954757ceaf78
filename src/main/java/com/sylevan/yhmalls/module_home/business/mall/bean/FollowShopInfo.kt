/*
 * Serializable followed-shop record in which only floor and utags may be null.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

data class FollowShopInfo(
    val busname: String,
    val image: String,
    val floor: String?,
    val tags: String,
    val utags: String?,
    val id: Long,
) : Serializable
