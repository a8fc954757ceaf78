/*
 * Holds one license plate record; both timestamps are typed Any and need casting.
 */
package com.sylevan.yhmalls.module_vip.mall.bean

data class PlaceParkingBaen(
    val businessId: Int,
    val createTime: Any,
    val deleted: Int,
    val id: Long,
    val licensePlateNumber: String,
    val uid: Long,
    val updateTime: Any
)
