/*
 * Immutable value holder; implementing Serializable lets instances be passed or stored through
 * Java object serialization.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class JoinMemberRes(
    val businessId: String,
    val businessType: Int,
    val describe: String,
    val fromOtherId: String,
    val fromTypes: Int,
    val logo: String,
    val name: String
) : Serializable
