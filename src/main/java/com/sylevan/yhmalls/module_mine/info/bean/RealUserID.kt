/*
 * Immutable data-class value of six string fields, compared by value.
 */
package com.sylevan.yhmalls.module_mine.info.bean

data class RealUserID(
    val address: String,
    val birth: String,
    val name: String,
    val nationality: String,
    val num: String,
    val sex: String
)
