package com.sylevan.yhmalls.module_home.bean

import com.sylevan.yhmalls.baselib.bean.ReachShop
import java.io.Serializable

/**
 * The shop's arrive-shop goods carried by ShopDetail.
 */
data class PageInfo(
    val list: MutableList<ReachShop>?
) : Serializable
