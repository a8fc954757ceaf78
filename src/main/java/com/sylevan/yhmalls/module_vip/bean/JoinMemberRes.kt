/*
 * Describes a business entry by id, type, name, logo, description and source fields.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization.
 */
data class JoinMemberRes(
    val businessId: String,
    val businessType: Int,
    val describe: String,
    val fromOtherId: String,
    val fromTypes: Int,
    val logo: String,
    val name: String
): Serializable
