/*
 * Holds an integer switch flag alongside its types and switch type strings.
 */
package com.sylevan.yhmalls.common.bean

data class SwitchBean(
    val types: String,
    val switchFlag: Int,
    val switchType: String

)
