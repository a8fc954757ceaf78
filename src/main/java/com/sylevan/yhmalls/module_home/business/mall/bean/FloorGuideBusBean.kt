/*
 * Holds optional query values: every field is nullable, and all but userId default to null, so
 * callers must always pass userId, even as null.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class FloorGuideBusBean(
    val areaId: String? = null,
    val firsttTypeId: String? = null,
    val secondTypeId: String? = null,
    val marketId: String? = null,
    val marketFloorId: String? = null,
    val offsetPage: Int? = null,
    val pageSize: Int? = null,
    val userId: String?
)
