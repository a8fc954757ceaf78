/*
 * Serializable immutable record linking a userId to an openid under an integer bindType.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class Bind(
    val bindType: Int,
    val id: String,
    val openid: String,
    val userId: String
):Serializable
