/*
 * Holds one brand's fields as an immutable value; as a data class, its equality, hashing and copy
 * cover every constructor property.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Implements Serializable, so the elements placed in the untyped goods lists must themselves be
 * serializable at runtime.
 */
data class BrandInfoRes(
    val activityCount: Int,
    val brandGoods: List<Any>,
    val brandGoodsResList: List<Any>,
    val brandName: String,
    val bucId: Int,
    val businessCount: Int,
    val collectFlag: Boolean,
    val endTime: Int,
    val followCount: Int,
    val id: Int,
    val ifMember: Boolean,
    val introduce: String,
    val logo: String,
    val minPromotePrice: Int,
    val nousage: Int,
    val remarkImg: String,
    val sort: Int
) : Serializable
