package com.sylevan.yhmalls.module_vip.bean

/**
 * 当前使用人是否是会员
 */
data class ProductDetailIsMember(
    val isMember: Boolean
)
