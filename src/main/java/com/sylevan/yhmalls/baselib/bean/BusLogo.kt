/*
 * Immutable serializable record for a logo entry, keeping its create and update times as unparsed
 * strings.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class BusLogo(
    val createTime: String,
    val flag: Boolean,
    val id: String,
    val logo: String,
    val name: String,
    val updateTime: String
): Serializable
