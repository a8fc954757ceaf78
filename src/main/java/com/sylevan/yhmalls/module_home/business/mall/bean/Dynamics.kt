/*
 * Immutable record of three non-null strings, marked Serializable so instances can pass through
 * Java object serialization.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

data class Dynamics(
    val content: String,
    val icon: String,
    val name: String
): Serializable
