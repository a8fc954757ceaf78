/*
 * Serializable format record with its formatTow list, id, name and quantity.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

data class Format(
    val formatTow: List<FormatTow>,
    val id: Long,
    val name: String,
    val quantity: Int
) : Serializable
