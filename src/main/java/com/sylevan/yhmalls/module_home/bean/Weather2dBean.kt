/*
 * Current weather readings held as strings, including aqi and pm25, plus one nested Tomorrow
 * value.
 */
package com.sylevan.yhmalls.module_home.bean

data class Weather2dBean(
    val aqi: String,
    val city: String,
    val pm25: String,
    val status: String,
    val tomorrow: Tomorrow,
    val temp: String,
    val weather: String,
    val weatherimg: String,
    val wind: String
)
