/*
 * Serializable tab data whose isSelected flag is its only mutable field.
 */
package com.sylevan.yhmalls.module_mine.coupon.bean

import java.io.Serializable

data class TitleTabInfo(
    val id: Long,
    val img: String,
    val name: String,
    var isSelected: Boolean
) : Serializable
