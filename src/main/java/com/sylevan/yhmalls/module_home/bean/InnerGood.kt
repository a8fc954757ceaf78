/*
 * Implements Serializable so instances can go through Java serialization; all six fields are
 * non-null.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class InnerGood(
    val id: Long,
    val img: String,
    val introduce: String,
    val name: String,
    val tags: String,
    val type: Int
) : Serializable
