/*
 * Pairs a business id string with a numeric business type.
 */
package com.sylevan.yhmalls.module_vip.bean

data class IsMemberParam(
    val businessId: String,
    val businessType: Int
)
