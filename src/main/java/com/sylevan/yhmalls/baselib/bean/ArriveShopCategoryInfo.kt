/*
 * Serializable category with its child list, parentId and sort order; isSelected defaults to false
 * and is the only mutable field.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class ArriveShopCategoryInfo(
    val id: Long,
    val img: String,
    val list: List<ChildArriveShopCategory>,
    val name: String,
    val parentId: Long,
    val sort: Int,
    var isSelected:Boolean = false
):Serializable
