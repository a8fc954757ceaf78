/*
 * Immutable data holder for one record, with equality, hashing and copy generated from all sixteen
 * constructor fields.
 */
package com.sylevan.yhmalls.module_vip.bean

/**
 * Only the two authorization fields accept null; every other field must be supplied.
 */
data class VipRecord(
    val authorizationAddress: String?,
    val authorizationFlag: Boolean?,
    val boxScore: Int,
    val businessScore: Int,
    val createTime: String,
    val disable: Int,
    val integral: Int,
    val logo: String,
    val name: String,
    val nousage: Int,
    val otherId: String,
    val types: Int,
    val quotaFlag: Boolean,
    val collectNousage: Int,
    val blocId: String,
    val blocFlag: Int
)
