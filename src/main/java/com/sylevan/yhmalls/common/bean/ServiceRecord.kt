/*
 * Immutable entry that ties an order ID to goods details, a message name and time strings.
 */
package com.sylevan.yhmalls.common.bean

data class ServiceRecord(
    val conversionTime: String,
    val goodsImg: String,
    val goodsName: String,
    val id: String,
    val messageName: String,
    val orderId: String,
    val time: String
)
