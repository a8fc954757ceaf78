/*
 * Serializable goods category with icon, name, parent id and sort order.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class AllGoodsTypeBean(
    val iconImg: String,
    val id: String,
    val name: String,
    val parentId: String,
    val sort: Int
):Serializable
