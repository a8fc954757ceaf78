/*
 * Pairs a number with a nullable PageInfo; Java serialization needs PageInfo to be Serializable
 * when present.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

import java.io.Serializable

data class GetGoodsStock(
    val number: Int,
    val pageInfo: PageInfo?
):Serializable
