/*
 * Serializable order header; box title and address may be null, other fields required.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

class OrderTitle(
    val orderId: Long,
    val orderNumber: String,
    val orderStatusDesc: String,
    val boxTitle: String?,
    val address: String?,
) : Serializable
