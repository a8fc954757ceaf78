/*
 * Immutable holder of lodPwd, pwd and confirmPwd; it performs no validation.
 */
package com.sylevan.yhmalls.baselib.bean

data class EditPwd(
    val lodPwd: String,
    val pwd: String,
    val confirmPwd: String
)
