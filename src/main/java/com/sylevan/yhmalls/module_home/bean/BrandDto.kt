/*
 * Holds one brand's record as immutable values, with times kept as strings and state, type and
 * flag as integer codes.
 */
package com.sylevan.yhmalls.module_home.bean

/**
 * Fields typed Any accept any non-null value and need a cast before use. No field is nullable.
 * Unlike BrandActivityList, this class is not Serializable.
 */
data class BrandDto(
    val backgroundImg: String,
    val brandAgreementKey: Any,
    val contactNumber: Any,
    val createTime: String,
    val endTime: String,
    val enterpriseType: Int,
    val firstTypeId: String,
    val flag: Int,
    val id: String,
    val introduce: String,
    val invoiceType: Int,
    val keywords: Any,
    val logo: String,
    val membershipFalg: Any,
    val merId: String,
    val name: String,
    val promised: Any,
    val propagateVideo: Any,
    val recommendGoodsName: Any,
    val recommendImg: String,
    val secondTypeId: Any,
    val shopCount: Int,
    val shortName: String,
    val startTime: String,
    val state: Int,
    val updateTime: String,
    val version: Int
)
