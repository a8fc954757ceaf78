/*
 * First-level brand format with its second-level entries, sort order and selection flag; only
 * isSelected is mutable.
 */
package com.sylevan.yhmalls.module_home.bean

data class FirstBrandFormat(
    var isSelected: Boolean,//是否选中
    val brandFormatResList: List<SecondBrandFormatRes>,
    val id: String,
    val name: String,
    val sort: Int
)
