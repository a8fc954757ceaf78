package com.sylevan.yhmalls.baselib.bean

/**
 * 权益兑换 商城
 */
data class EquitiesMallRe(
    val icon: String,
    val name: String,
)
