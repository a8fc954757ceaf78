/*
 * Holds one page of ServiceRecord entries with their paging counters and totals.
 */
package com.sylevan.yhmalls.common.bean

data class ServiceMessageResult(
    val current: Int,
    val pages: Int,
    val records: List<ServiceRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
