package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

//商品分类
data class ChildArriveShopCategory(
    val id: Long,
    val img: String,
    val list: List<Any>?,
    val name: String,
    val parentId: Long,
    val sort: Int,
    var isSelected:Boolean = false
):Serializable
