/*
 * Market floor entry with two format labels and sort order; only isSelected is mutable.
 */
package com.sylevan.yhmalls.module_home.bean

data class Floor(
    val formatOne: String,
    val formatTwo: String,
    val id: String,
    val marketFloorName: String,
    val sort: Int,
    var isSelected: Boolean//是否选中
)
