/*
 * Next-day weather values, all kept as plain strings, nested in Weather2dBean.
 */
package com.sylevan.yhmalls.module_home.bean

data class Tomorrow(
    val temp: String, val weather: String, val weatherimg: String, val wind: String
)
