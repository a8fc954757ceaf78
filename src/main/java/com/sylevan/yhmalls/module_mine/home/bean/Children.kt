/*
 * Serializable data record of one entry: ids, name, icon, two sort values, type and nested
 * ChildrenX items.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class Children(
    val children: List<ChildrenX>,
    val iconImg: String,
    val id: String,
    val name: String,
    val parentId: String,
    val showSort: Int,
    val sort: Int,
    val type: Int
):Serializable
