package com.sylevan.yhmalls.baselib.bean

/**
 * @FileName:
 * com.sylevan.yhmalls.baselib.bean.ScanJoinVipBean
 */
data class ScanJoinVipBean(
    val disable: Boolean,
    val id: String,
    val isMember: Boolean,
    val logo: String,
    val name: String,
    val type: Int
)
