/*
 * Immutable data holder for one record: identifiers, image strings, name, price, points, stock and
 * integer type codes.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * distance, merId, shopName and sn are typed Any, so callers must check and cast them before use.
 */
data class Record1(
    val businessId: String,
    val createTime: String,
    val distance: Any,
    val id: String,
    val imgs: String,
    val galleryImgUrl: String,
    val merId: Any,
    val merType: Int,
    val name: String,
    val payType: Int,
    val point: Long,
    val price: Double,
    val receiveType: Int,
    val releaseType: Int,
    val shopName: Any,
    val sn: Any,
    val type: Int,
    val useType: Int,
    val stock: Int
)
