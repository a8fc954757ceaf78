/*
 * Immutable profile-edit values, where sex is an integer code and height and weight share a single
 * string.
 */
package com.sylevan.yhmalls.baselib.bean

data class UserInfoEditWxBean(
    val birthday: String,
    val heightWeight: String,
    val nickName: String,
    val occupation: String,
    val realName: String,
    val sex: Int,
    val tags: String
)
