/*
 * Immutable value pairing an AppPayRequest with string order fields and an integer totalAmount,
 * compared by value.
 */
package com.sylevan.yhmalls.module_mine.pay

data class PayBean(
    val appPayRequest: AppPayRequest,
    val errCode: String,
    val merName: String,
    val merOrderId: String,
    val mid: String,
    val responseTimestamp: String,
    val targetSys: String,
    val tid: String,
    val totalAmount: Int
)
