package com.sylevan.yhmalls.module_vip.bean

/**
 * 提交再次支付 是否超出限制
 */
data class AviodPayBean(
    val avoidClosePayFlag: Boolean,//是否超出限制
    val time: String
)
