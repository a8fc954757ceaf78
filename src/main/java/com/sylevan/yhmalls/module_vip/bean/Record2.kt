/*
 * Holds one product listing as read-only values: ids, three levels of type ids, price and point
 * ranges, stock and counts, and integer codes for delivery, payment and type. The fields typed Any
 * carry no checked type, so callers must test or cast them before use.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * All 40 properties are non-null and have no defaults, so each must be supplied. The generated
 * equals, hashCode and copy cover every one of them.
 */
data class Record2(
    val brandName: Any,
    val businessId: String,
    val circulation: Any,
    val createTime: String,
    val deliveryType: Int,
    val desc: String,
    val detailImg: String,
    val distance: Any,
    val favourType: Any,
    val firstType: Any,
    val firstTypeId: String,
    val galleryImg: String,
    val id: String,
    val logo: Any,
    val marketName: Any,
    val maxPoint: Int,
    val maxPrice: Double,
    val member: Boolean,
    val merId: String,
    val merType: Int,
    val minNum: Int,
    val minOriginPrice: Double,
    val minPoint: Int,
    val minPrice: Double,
    val name: String,
    val notes: Any,
    val number: String,
    val parameter: String,
    val payType: Int,
    val secondType: Any,
    val secondTypeId: String,
    val sellingPoint: String,
    val shopName: Any,
    val stock: Int,
    val stocks: Any,
    val thirdType: Any,
    val thirdTypeId: String,
    val totalCount: Int,
    val type: Int,
    val userRange: Any
)
