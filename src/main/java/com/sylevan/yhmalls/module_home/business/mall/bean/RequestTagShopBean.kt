/*
 * Immutable parameter holder in which every field except offsetPage may be null, so only the page
 * offset must be given.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class RequestTagShopBean(
    val areaId: String?,
    val firstTypeId: String?,
    val floorId: String?,
    val ifStar: Int?,
    val marketId: String?,
    val offsetPage: Int,
    val orderByField: String?,
    val orderByType: Int?,
    val pageSize: Int?
)
