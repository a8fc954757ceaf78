/*
 * Holds one after-sale refund record as an immutable value, with amounts, order and payment
 * numbers, notes, status codes and times, and no logic of its own.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

/**
 * Serialization succeeds only if whatever the Any-typed fields and refundOrderStatusModels hold at
 * runtime is itself Serializable; otherwise writing throws NotSerializableException.
 */
data class AfterSaleRefund(
    val auditFinishTime: Any,
    val auditNotes: String,
    val businessOrderNo: String,
    val businessOrderType: Int,
    val confirmAuditTime: Int,
    val confirmNotes: String,
    val createById: Long,
    val createByName: String,
    val createTime: Int,
    val exchangeConfirmTime: Any,
    val exchangeExpirationTime: Any,
    val goodsStockId: Int,
    val goodsStockName: String,
    val id: Long,
    val imgs: String,
    val orderDetailId: Int,
    val orderId: Long,
    val payAmount: Double,
    val payChannelCode: String,
    val payOrderNo: String,
    val refundAmount: Double,
    val refundMode: Int,
    val refundNo: String,
    val refundNotes: String,
    val refundOrderStatusModels: List<Any>,
    val refundSalesType: Int,
    val refundType: String,
    val status: Int,
    val updateTime: Any
) : Serializable
