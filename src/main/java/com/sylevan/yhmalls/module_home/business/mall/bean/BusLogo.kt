/*
 * Serializable record of a logo entry: id, name, logo, flag and time strings.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

import java.io.Serializable

data class BusLogo(
    val createTime: String,
    val flag: Boolean,
    val id: Long,
    val logo: String,
    val name: String,
    val updateTime: String
) : Serializable
