/*
 * Serializable value holding one named format with its goods.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

/**
 * Only isSelected can change after construction.
 */
data class FormatTow(
    val goodshop: List<Goodshop>,
    val id: Long,
    val name: String,
    val quantity: Int,
    var isSelected: Boolean //选中状态

): Serializable
