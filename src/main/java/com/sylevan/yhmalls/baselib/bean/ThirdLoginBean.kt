/*
 * Holds profile fields as non-null read-only properties, with equals, hashCode and copy generated.
 */
package com.sylevan.yhmalls.baselib.bean

data class ThirdLoginBean(
    val birthday: String,
    val headerImg: String,
    val mobile: String,
    val nickName: String,
    val openid: String,
    val regType: String,
    val sex: Int,
    val validCode: String
)
