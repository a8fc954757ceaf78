/*
 * Pairs a string otherId with an integer baseType as immutable values.
 */
package com.sylevan.yhmalls.common.bean

data class DelMsgBean(
    val otherId: String,
    val baseType: Int
)
