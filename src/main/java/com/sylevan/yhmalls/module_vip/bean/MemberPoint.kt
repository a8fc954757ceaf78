/*
 * Serializable point entry whose only mutable field, isMinus, defaults to false.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class MemberPoint(val introduction: String,
                       val point: Long,
                       val times: Long,
                       var isMinus: Boolean = false): Serializable {
}
