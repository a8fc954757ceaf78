/*
 * Carries one logistics trace record as four plain strings, with no parsing or validation.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class SfLogisticsInfoRes(
    val acceptAddress: String,
    val opcodeName: String,
    val remark: String,
    val time: String
)
