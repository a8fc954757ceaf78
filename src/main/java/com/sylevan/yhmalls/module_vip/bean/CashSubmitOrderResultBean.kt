/*
 * Holds an order id, payment channel, Alipay and WeChat pay parameters, and the amount payable.
 */
package com.sylevan.yhmalls.module_vip.bean

data class CashSubmitOrderResultBean(
    val aliPayStr: String,//支付宝支付参数
    val id: String,
    val payToolType: Int,//支付渠道
    val wxPayMap: WxPayMap,//微信支付参数
    val oughtToAmount: Double//应付金额
)
