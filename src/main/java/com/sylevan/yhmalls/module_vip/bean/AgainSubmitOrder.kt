/*
 * Holds an order id with its transaction serial number and payment channel code.
 */
package com.sylevan.yhmalls.module_vip.bean

data class AgainSubmitOrder(
    val id: String,
    val payId: String,//交易流水号
    val payToolType: Int// 支付渠道
)
