/*
 * Holds one member level: its id, display name and integer sort key.
 */
package com.sylevan.yhmalls.module_vip.mall.bean

data class MerchantsMembersLevelRes(
    val id: String,
    val levelName: String,
    val sort: Int
)
