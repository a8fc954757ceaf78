package com.sylevan.yhmalls.module_mine.get_goods.bean

import java.io.Serializable

/**
 * One page of the user's goods stock.
 */
data class PageInfo(
    val list: List<GoodsStock>?
) : Serializable
