/*
 * Pairs two nullable String ids, exchangeId and orderRefundId; either may be null.
 */
package com.sylevan.yhmalls.module_mine.order.bean

data class CancelRefundParams(
    val exchangeId: String?,
    val orderRefundId: String?
)
