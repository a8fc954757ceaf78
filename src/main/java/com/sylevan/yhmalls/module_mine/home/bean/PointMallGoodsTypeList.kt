/*
 * Describes a point-mall goods category with nested children, an icon, a parent id and two sort
 * values.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class PointMallGoodsTypeList(
    val children: List<Children>,
    val iconImg: String,
    val id: String,
    val name: String,
    val parentId: String,
    val showSort: Int,
    val sort: Int,
    val type: Int
):Serializable
