/*
 * Holds one record's values as read-only properties of a Kotlin data class, so equality, hashing,
 * copy and toString come from every constructor property; it has no behaviour of its own.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * Every property is non-nullable, so each value must be supplied at construction; those typed Any
 * accept any non-null object unchecked, and minPoint is Long while maxPoint is Int.
 */
data class RecordX(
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
    val minPoint: Long,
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
