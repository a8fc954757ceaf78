/*
 * Immutable data class pairing a string businessId with an integer businessType.
 */
package com.sylevan.yhmalls.module_vip.bean

data class RequestMemberBean(
    val businessId: String,
    val businessType: Int
)
