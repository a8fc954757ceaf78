/*
 * Holds five non-null, read-only values, with only the methods a data class generates.
 */
package com.sylevan.yhmalls.module_home.bean

data class AreaRes(
    val count: Int,
    val formatOne: String,
    val formatTwo: String,
    val id: String,
    val marketAreaName: String
)
